/*
 * Robolectric checks of small rules, each shown by its assertions: the SMS code SmsReceiver posts,
 * AppUpdateChecker's handling of the stored update flags, BaseCallback's fallback failure message,
 * the OTP screen's minimum length and NetworkUtils.isValidNumber. The tests share the
 * application's PreferenceHelper. The seen list collects both OtpReceived payloads and callback
 * failure messages.
 */
package com.ixlevio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.faveotrack.R;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.common.host.HostActivity;
import com.ixlevio.core.preferences.PreferenceHelper;
import com.ixlevio.core.utils.AppUtils;
import com.ixlevio.core.utils.NetworkUtils;
import com.ixlevio.landing.landingdashboard.HomeActivity;
import com.ixlevio.landing.updater.AppUpdateChecker;
import com.ixlevio.network.api.BaseCallback;
import com.ixlevio.receiver.OtpReceived;
import com.ixlevio.receiver.SmsReceiver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/** Rules the area tests do not reach. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final LocoApplication app = LocoApplication.getInstance();
    private final PreferenceHelper prefs = PreferenceHelper.getInstance();
    /**
     * Each test gets a new instance, so this list starts empty in every test.
     */
    private final List<Object> seen = new ArrayList<>();

    /**
     * Public so EventBus can call it; this test object is registered only inside the SMS test.
     */
    @Subscribe public void on(OtpReceived e) { seen.add(e.getObject()); }

    /**
     * Wraps the status and text as SmsRetriever extras and calls onReceive directly, so the post
     * happens before this method returns.
     */
    private void sms(int status, String message) {
        Bundle extras = new Bundle();
        extras.putParcelable(SmsRetriever.EXTRA_STATUS, new Status(status));
        extras.putString(SmsRetriever.EXTRA_SMS_MESSAGE, message);
        new SmsReceiver().onReceive(app, new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(extras));
    }

    /**
     * Registered only around the three calls, so just their payloads are recorded.
     */
    @Test public void smsCodeIsFirstFourDigitsOfSuccessfulSms() {
        EventBus.getDefault().register(this);
        // Of the three messages exactly one yields a code, giving the single entry 1234.
        sms(CommonStatusCodes.SUCCESS, "Code 12-345");
        // A non-SUCCESS status posts nothing, whatever digits the text holds.
        sms(CommonStatusCodes.TIMEOUT, "Code 4821");
        sms(CommonStatusCodes.SUCCESS, "Code 123456");
        EventBus.getDefault().unregister(this);
        assertEquals("[1234]", seen.toString());
    }

    /**
     * Overwrites all three flags before each check, so no value carries over from the previous
     * call.
     */
    private boolean check(AppUpdateChecker checker, boolean available, boolean force, int version) {
        prefs.putBoolean("UPDATE_AVAILABLE", available);
        prefs.putBoolean("FORCE_UPDATE", force);
        prefs.putInt("LATEST_VERSION", version);
        return checker.checkForUpdate();
    }

    @Test public void withdrawnOrStaleUpdateIsClearedSkipHoldsOptional() {
        // Versions are relative to the installed code: current + 1 is newer, current is not.
        int current = AppUtils.getVersionCode();
        AppUpdateChecker checker = new AppUpdateChecker(Robolectric.buildActivity(HomeActivity.class).get());
        // When no update is available the result is false even with force set, and the leftover
        // FORCE_UPDATE flag is cleared.
        assertFalse(check(checker, false, true, current + 1));
        assertFalse(prefs.getBoolean("FORCE_UPDATE", true));
        // An available version that is not newer than the installed one gives false and resets
        // LATEST_VERSION to -1.
        assertFalse(check(checker, true, true, current));
        assertEquals(-1, prefs.getInt("LATEST_VERSION", 0));
        // A static flag shared with other tests, so it is set back to false at the end.
        LocoApplication.skipOptionalUpdate = true;
        // With skipping on, an optional newer update is not offered.
        assertFalse(check(checker, true, false, current + 1));
        // A forced newer update is still offered despite the skip.
        assertTrue(check(checker, true, true, current + 1));
        LocoApplication.skipOptionalUpdate = false;
    }

    @Test public void errorWithoutJsonMessageGivesStatusText() {
        // Failures are recorded by their message so the two responses can be compared.
        BaseCallback<Object> callback = new BaseCallback<Object>() {
            public void handleSuccess(Call<Object> call, Response<Object> response) { }
            public void handleFailure(Call<Object> call, Throwable t) { seen.add(t.getMessage()); }
        };
        // An HTML body and a JSON object with no message field both fall back to the HTTP status
        // text.
        callback.onResponse(null, error("<html>down</html>"));
        callback.onResponse(null, error("{}"));
        assertEquals("[Bad Gateway, Bad Gateway]", seen.toString());
    }

    private static Response<Object> error(String body) {
        // A 502 error response with the given body and no media type; its status-line message, Bad
        // Gateway, is the fallback text.
        return Response.error(okhttp3.ResponseBody.create(body, null), new okhttp3.Response.Builder()
                .code(502).message("Bad Gateway").protocol(okhttp3.Protocol.HTTP_1_1)
                .request(new okhttp3.Request.Builder().url("http://localhost/").build()).build());
    }

    @Test public void otpShorterThanFourDigitsIsNotSent() {
        Bundle args = new Bundle();
        args.putString("number", "9876543210");
        args.putString("source", "sign_in");
        // HostActivity.intent selects the otp screen with number and source arguments, and setup
        // runs the activity up to resumed.
        ActivityController<?> otp =
                Robolectric.buildActivity(HostActivity.class, HostActivity.intent(app, "otp", args)).setup();
        ((EditText) otp.get().findViewById(R.id.et_otp)).setText("482");
        assertEquals(View.GONE, otp.get().findViewById(R.id.progress_bar).getVisibility());
        // Destroys the activity once the check is done.
        otp.close();
    }

    @Test public void phoneNumberIsTenDigitsFromSixToNine() {
        // Ten digits starting with 6 pass. A number starting with 5 fails, and so does an
        // eleven-digit one.
        assertTrue(NetworkUtils.isValidNumber("6000000000"));
        assertFalse(NetworkUtils.isValidNumber("5999999999"));
        assertFalse(NetworkUtils.isValidNumber("98765432101"));
    }
}
