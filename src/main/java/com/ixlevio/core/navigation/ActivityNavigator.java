/*
 * Starts the app's screens by building intents: sign-in sub-screens go to SubLoginActivity with a
 * key extra, and most others go to HostActivity with a screen key and an optional argument bundle.
 * The static methods serve callers that have no injected navigator. The instance methods hold no
 * state, so the single shared instance can be passed to every screen. Many methods are aliases
 * that call one another, so changing a target method changes all of its callers.
 */
package com.ixlevio.core.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixlevio.common.host.HostActivity;
import com.ixlevio.common.host.WebViewActivity;
import com.ixlevio.drivers.model.base.DriverModel;
import com.ixlevio.landing.landingdashboard.HomeActivity;
import com.ixlevio.launcher.LauncherActivity;
import com.ixlevio.onboarding.activities.FleetInfoInputActivity;
import com.ixlevio.reportIssue.activities.ExistingIssuesActivity;
import com.ixlevio.user.login.SubLoginActivity;
import com.ixlevio.user.login.VerifyPhoneDialogFragment;
import com.ixlevio.user.login.model.UserExistResponse;

/**
 * Opens the app's screens.
 */
public class ActivityNavigator {

    /** The login host showing the sub-screen registered under key. */
    private static Intent subLogin(Context context, String key) {
        // Every sub-login route here uses this one extra name and differs only in the key.
        return new Intent(context, SubLoginActivity.class).putExtra("sub_login_fragments", key);
    }

    /** Sign-in from scratch (start, logout): the back stack is cleared. */
    public static void openSignIn(Context context) {
        // NEW_TASK is required when context is not an activity (UserUtil passes the application
        // context here), and with it CLEAR_TASK drops every existing screen so Back can't return
        // to signed-in ones.
        context.startActivity(subLogin(context, "number_login")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public static void openMobileLogin(Context context) {
        // Opens the same screen as openSignIn but without flags, so it sits on top of the current
        // stack and Back returns to the caller.
        context.startActivity(subLogin(context, "number_login"));
    }

    public static void openLoginWithId(FragmentActivity activity) {
        activity.startActivity(subLogin(activity, "username_login"));
    }

    /**
     * context must be an Activity; any other context fails the cast.
     */
    public static void navigateBack(Context context) {
        ((Activity) context).finish();
    }

    /** After onboarding: the launcher routes on to sign-in or home. */
    public static void openNextScreen(Activity activity) {
        activity.startActivity(new Intent(activity, LauncherActivity.class));
        // Finishing here keeps the onboarding screen off the back stack.
        activity.finish();
    }

    /**
     * navigateTo and openResetPassword below are aliases of this.
     */
    public void openScreen(FragmentActivity activity, String key) {
        activity.startActivity(subLogin(activity, key));
    }

    public void navigateTo(FragmentActivity activity, String key) {
        openScreen(activity, key);
    }

    public void openResetPassword(FragmentActivity activity, String key) {
        openScreen(activity, key);
    }

    public void navigateToUserExist(Context context, UserExistResponse response) {
        context.startActivity(subLogin(context, "verify_phone").putExtra("user_exist_response", response));
    }

    public void openHome(FragmentActivity activity) {
        // Clearing the task leaves home as the only screen, so Back from it exits rather than
        // returning to login. finishToHome and continueLoginFlow call this.
        activity.startActivity(new Intent(activity, HomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public void finishToHome(FragmentActivity activity) {
        openHome(activity);
    }

    /** After the language was picked during sign-in. */
    public void continueLoginFlow(FragmentActivity activity) {
        openHome(activity);
    }

    public void finishLanguageSelection(FragmentActivity activity) {
        // Only closes the current screen, returning to whatever started it.
        activity.finish();
    }

    public void openFragmentActivity(FragmentActivity activity, String fragmentKey) {
        activity.startActivity(new Intent(activity, FleetInfoInputActivity.class)
                .putExtra(FleetInfoInputActivity.ONBOARDING_USER_INPUT_FRAG, fragmentKey));
        // The current screen finishes, so FleetInfoInputActivity replaces it rather than stacking
        // on top.
        activity.finish();
    }

    public void openLanguageSelection(Context context, String source) {
        Bundle args = new Bundle();
        args.putString("source", source);
        context.startActivity(HostActivity.intent(context, "select_language", args));
    }

    public void openOtpScreen(FragmentActivity activity, String number, Long phoneId, String source) {
        Bundle args = new Bundle();
        args.putString("number", number);
        // putLong unboxes phoneId, so a null Long throws here; openVerifyOtpScreen passes its
        // arguments straight through.
        args.putLong("phone_id", phoneId);
        args.putString("source", source);
        activity.startActivity(HostActivity.intent(activity, "otp", args));
    }

    public void openVerifyOtpScreen(FragmentActivity activity, String number, Long phoneId, String source) {
        openOtpScreen(activity, number, phoneId, source);
    }

    public void openProfile(Activity activity) {
        activity.startActivity(HostActivity.intent(activity, "profile"));
    }

    public void openSupport(Activity activity) {
        activity.startActivity(HostActivity.intent(activity, "support"));
    }

    public void openIconSelection(FragmentActivity activity) {
        activity.startActivity(HostActivity.intent(activity, "icon_picker"));
    }

    /** The driver picker; the pick goes out as DriverEvent "Select_driver". */
    public void openDriverList(Activity activity, long driverId, boolean addUnselectDriver) {
        Bundle args = new Bundle();
        args.putLong("driver_id", driverId);
        args.putBoolean("add_unselect_driver", addUnselectDriver);
        activity.startActivity(HostActivity.intent(activity, "driver_list", args));
    }

    /** The driver form: add mode for a null driver, else edit mode. */
    public void openEditDriver(Activity activity, DriverModel driver) {
        Bundle args = new Bundle();
        args.putParcelable("driver_model", driver);
        activity.startActivity(HostActivity.intent(activity, "edit_driver", args));
    }

    /** The vehicle list; the pick comes back as VehicleEvent "vehicle_name_finalised_for_crud". */
    public void startVehicleSelection(Activity activity, Long vehicleId, boolean firstTime) {
        activity.startActivity(HostActivity.intent(activity, "vehicle_picker"));
    }

    /** The issues reported for a vehicle. */
    public void navigate(Activity activity, Long vehicleId) {
        activity.startActivity(new Intent(activity, ExistingIssuesActivity.class).putExtra("vehicle_id", vehicleId));
    }

    public void openWebView(FragmentActivity activity, String url, String title) {
        activity.startActivity(new Intent(activity, WebViewActivity.class)
                .putExtra("url", url).putExtra("title", title));
    }

    public void showVerifyNumberDialog(FragmentManager fragmentManager, String source) {
        // source doubles as the dialog's fragment tag, so findFragmentByTag(source) finds it;
        // showDialog and openPhoneNumberScreen are aliases.
        VerifyPhoneDialogFragment.Companion.newInstance(source).show(fragmentManager, source);
    }

    public void showDialog(FragmentManager fragmentManager, String source) {
        showVerifyNumberDialog(fragmentManager, source);
    }

    public void openPhoneNumberScreen(FragmentManager fragmentManager, String source) {
        showVerifyNumberDialog(fragmentManager, source);
    }

    public void dial(Context context, String number) {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user places the
        // call, so no call permission is needed. dialNumber and dialPhone are aliases.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public void dialNumber(Context context, String number) {
        dial(context, number);
    }

    public void dialPhone(Context context, String number) {
        dial(context, number);
    }

    public void sendEmail(Context context, String email) {
        // SENDTO with a mailto: URI limits the chooser to apps that handle email addresses.
        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
    }
}
