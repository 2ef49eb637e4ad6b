/*
 * Drives the sign-in, OTP, password, language and contact screens through Robolectric, taps their
 * views and checks toasts, stored preferences and the intents each screen starts. Every screen is
 * opened through open(), which runs the full create-to-resume lifecycle and records its controller
 * in opened, so a test can later pause, stop or destroy that screen. Answers from the backend
 * arrive asynchronously, so results are awaited with waitForNext, waitForToast or
 * TestSupport.waitUntil rather than read straight after a click. Started intents are taken from
 * the application's queue one at a time: each call to next() removes the intent it returns, and
 * the following call sees the next one or null.
 */
package com.ixlevio.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;
import com.faveotrack.R;
import com.ixlevio.common.host.HostActivity;
import com.ixlevio.core.preferences.PreferenceHelper;
import com.ixlevio.core.utils.LocaleUtils;
import com.ixlevio.stub.StubBackend;
import com.ixlevio.testing.TestSupport;
import com.ixlevio.user.login.SubLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The sign-in and account screens against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Fetched anew in setUp for each test. Tests read the codes it issued through lastOtp, and one
     * test holds its monitor to delay an answer.
     */
    private StubBackend backend;
    /**
     * Holds every controller that open() created, in opening order, so index 0 is a test's first
     * screen and the last entry is the newest. JUnit makes a new instance for each test, so the
     * list starts empty every time.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        backend = TestSupport.backend();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views can
        // be clicked as soon as this returns.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private SubLoginActivity subLogin(String key) {
        return open(SubLoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), SubLoginActivity.class)
                .putExtra("sub_login_fragments", key));
    }

    private HostActivity host(String screen, String... args) {
        Bundle bundle = new Bundle();
        // The varargs are read as key, value pairs: host("select_language", "source", "profile")
        // yields a bundle with source=profile. An odd count fails on the missing value.
        for (int i = 0; i < args.length; i += 2) bundle.putString(args[i], args[i + 1]);
        return open(HostActivity.class, HostActivity.intent(RuntimeEnvironment.getApplication(), screen, bundle));
    }

    private static Intent next() {
        // Robolectric removes the intent it returns from the application's started-activity queue
        // and gives null once the queue is empty. Two calls therefore check two different starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent waitForNext() {
        // The lambda cannot assign a local, so the one-slot array keeps the intent found by the
        // successful poll. Without it, that intent would already be consumed and lost.
        Intent[] intent = new Intent[1];
        TestSupport.waitUntil(() -> (intent[0] = next()) != null);
        return intent[0];
    }

    private static void waitForToast(String text) {
        // Only the most recent toast counts, so a matching toast that a later one replaced does
        // not end the wait.
        TestSupport.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Lets late HTTP answers arrive. */
    private static void settle() {
        // Each condition blocks 30 ms and then reports true, so ten calls give at least about 300
        // ms for background work to finish.
        for (int i = 0; i < 10; i++) TestSupport.waitUntil(() -> sleep());
    }

    private static boolean sleep() {
        try {
            Thread.sleep(30);
        } catch (InterruptedException e) {
            // An interrupt is rethrown unchecked so that a lambda can call this method.
            throw new RuntimeException(e);
        }
        return true;
    }

    private static String text(Activity activity, int id) {
        // EditText extends TextView, so this reads input fields as well as labels.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String prefs(String key) {
        // A missing key reads as "", which is what the checks for an absent auth_token compare
        // against.
        return PreferenceHelper.getInstance().getString(key, "");
    }

    private static String screenOf(Intent intent) {
        // HostActivity intents name their screen in the "screen" extra; any other component, here
        // SubLoginActivity, is read from "sub_login_fragments". The intent must name a component,
        // or getComponent() is null.
        return intent.getComponent().getClassName().equals(HostActivity.class.getName())
                ? intent.getStringExtra("screen") : intent.getStringExtra("sub_login_fragments");
    }

    @Test
    public void signInWithLoginIdAndPassword() {
        SubLoginActivity login = subLogin("username_login");
        assertEquals(string(R.string.enter_creds), login.getSupportActionBar().getTitle());

        // The first tap on show_password removes the transformation so the password shows as plain
        // text; the second tap puts the masking back.
        login.findViewById(R.id.show_password).performClick();
        assertNull(((EditText) login.findViewById(R.id.password)).getTransformationMethod());
        login.findViewById(R.id.show_password).performClick();
        assertTrue(((EditText) login.findViewById(R.id.password)).getTransformationMethod()
                instanceof PasswordTransformationMethod);

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved before being cleared, so the app sees no connection for one
        // tap and the later sign-ins run with it restored.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        login.findViewById(R.id.login).performClick();
        // This is read right after the click without waiting, so the offline toast must appear
        // synchronously, before any request.
        assertEquals(string(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(network);

        type(login, R.id.username, "ravi@fleet.test");
        type(login, R.id.password, "wrong");
        login.findViewById(R.id.login).performClick();
        waitForToast("Invalid login id or password");
        // A rejected sign-in leaves no token stored.
        assertEquals("", prefs("auth_token"));

        login.findViewById(R.id.forgot_password).performClick();
        // Opening forgot_password does not finish the login screen, so its fields keep the login
        // id typed above.
        assertEquals("forgot_password", screenOf(next()));
        assertFalse(login.isFinishing());

        // Only the password is retyped; the login id is still in its field.
        type(login, R.id.password, "secret123");
        login.findViewById(R.id.login).performClick();
        // A successful sign-in routes to select_language with source=login. It also stores the
        // token, login id and entity type, sets the Crashlytics user name and finishes the login
        // screen.
        Intent languageSelection = waitForNext();
        assertEquals("select_language", screenOf(languageSelection));
        assertEquals("login", languageSelection.getBundleExtra("args").getString("source"));
        assertFalse(prefs("auth_token").isEmpty());
        assertEquals("ravi@fleet.test", prefs("username"));
        assertEquals("transporter", prefs("entity_type"));
        assertEquals("Ravi Kumar", Crashlytics.userName);
        assertTrue(login.isFinishing());

        // The finishing screen still responds to the switch to number_login.
        login.findViewById(R.id.open_mobile_number).performClick();
        assertEquals("number_login", screenOf(next()));

        // The language step was taken, so the next sign-in goes home and clears the flag.
        assertTrue(PreferenceHelper.getInstance().getBoolean("language_selected", false));
        // The first login screen is destroyed through its controller before a second one is opened
        // for the repeat sign-in.
        opened.get(0).pause().stop().destroy();
        SubLoginActivity again = subLogin("username_login");
        type(again, R.id.username, "ravi@fleet.test");
        type(again, R.id.password, "secret123");
        again.findViewById(R.id.login).performClick();
        assertEquals("com.ixlevio.landing.landingdashboard.HomeActivity", waitForNext().getComponent().getClassName());
        assertFalse(PreferenceHelper.getInstance().getBoolean("language_selected", true));
    }

    @Test
    public void signInWithPhoneNumber() {
        SubLoginActivity numberLogin = subLogin("number_login");
        // Five digits are rejected at once; the ten-digit number below is accepted.
        type(numberLogin, R.id.et_number, "12345");
        numberLogin.findViewById(R.id.login_button).performClick();
        assertEquals(string(R.string.enter_valid_number), ShadowToast.getTextOfLatestToast());

        type(numberLogin, R.id.et_number, "9876543210");
        // This is the controller of the number_login screen, the last one opened.
        ActivityController<?> screen = opened.get(opened.size() - 1);
        synchronized (backend) { // the backend answers only after the screen has stopped
            numberLogin.findViewById(R.id.login_button).performClick();
            // The screen is paused and stopped while the lock is held. settle() then lets the
            // answer arrive while it is stopped, and after resume the progress bar must be hidden
            // again.
            screen.pause().stop();
        }
        settle();
        screen.start().resume();
        assertEquals(android.view.View.GONE, numberLogin.findViewById(R.id.progress_bar).getVisibility());
        // Two quick taps must still produce only one OTP intent, which is checked after the second
        // settle.
        numberLogin.findViewById(R.id.login_button).performClick();
        numberLogin.findViewById(R.id.login_button).performClick();
        Intent otp = waitForNext();
        assertEquals("OTP sent to 9876543210", ShadowToast.getTextOfLatestToast());
        assertEquals("otp", screenOf(otp));
        assertEquals("sign_in", otp.getBundleExtra("args").getString("source"));
        // The args carry the phone id 11 that came back for this number, alongside source=sign_in.
        assertEquals(11L, otp.getBundleExtra("args").getLong("phone_id"));
        settle();
        assertNull("the second tap sent nothing", next());

        numberLogin.findViewById(R.id.footer_text).performClick();
        assertEquals("username_login", screenOf(next()));
    }

    @Test
    public void enterOtp() {
        // Opened directly with the args the number screen would pass, so no sign-in comes first.
        HostActivity otp = open(HostActivity.class, HostActivity.intent(RuntimeEnvironment.getApplication(), "otp",
                otpArgs("9876543210", 11L, "sign_in")));
        assertEquals(string(R.string.enter_otp), otp.getSupportActionBar().getTitle());
        assertEquals("9876543210", text(otp, R.id.number_text));

        // Resend disables itself and shows the countdown view, and a new code is then recorded for
        // this number.
        otp.findViewById(R.id.resend_sms).performClick();
        assertFalse(otp.findViewById(R.id.resend_sms).isEnabled());
        assertEquals(android.view.View.VISIBLE, otp.findViewById(R.id.time).getVisibility());
        TestSupport.waitUntil(() -> backend.lastOtp("9876543210") != null);
        String code = backend.lastOtp("9876543210");

        // This types any code other than the issued one: if "0000" was issued, "1111" is typed,
        // otherwise "0000". Typing a full code starts the check without a button tap.
        type(otp, R.id.et_otp, code.equals("0000") ? "1111" : "0000");
        waitForToast("Invalid OTP, please try again");

        // The SMS retriever's broadcast fills in the code, which is then checked.
        Bundle extras = new Bundle();
        // A SUCCESS status makes the broadcast count as a retrieved message. The text embeds the
        // code inside a sentence, so the receiver has to pull the code out before filling et_otp.
        extras.putParcelable(com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_STATUS,
                new com.google.android.gms.common.api.Status(com.google.android.gms.common.api.CommonStatusCodes.SUCCESS));
        extras.putString(com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_SMS_MESSAGE, "Your code is " + code);
        new com.ixlevio.receiver.SmsReceiver().onReceive(otp, new Intent(
                com.google.android.gms.auth.api.phone.SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(extras));
        assertEquals(code, text(otp, R.id.et_otp));
        // Verifying the right code signs in: HomeActivity starts and a token is stored.
        Intent home = waitForNext();
        assertEquals("com.ixlevio.landing.landingdashboard.HomeActivity", home.getComponent().getClassName());
        assertFalse(prefs("auth_token").isEmpty());

        // change_number leads back to number_login.
        otp.findViewById(R.id.change_number).performClick();
        assertEquals("number_login", screenOf(next()));
    }

    private static Bundle otpArgs(String number, long phoneId, String source) {
        // Builds the bundle the OTP screen reads: the number, the phone_id and the source.
        Bundle args = new Bundle();
        args.putString("number", number);
        args.putLong("phone_id", phoneId);
        args.putString("source", source);
        return args;
    }

    @Test
    public void forgotPassword() {
        SubLoginActivity forgot = subLogin("forgot_password");
        // An empty email is rejected before any request.
        forgot.findViewById(R.id.button_submit).performClick();
        assertEquals(string(R.string.enter_valid_email), ShadowToast.getTextOfLatestToast());

        type(forgot, R.id.et_email, "ravi@fleet.test");
        forgot.findViewById(R.id.button_submit).performClick();
        // For a known email, the next screen is a SubLoginActivity showing the account's number;
        // it is opened from the started intent.
        SubLoginActivity verify = open(SubLoginActivity.class, waitForNext());
        assertEquals("9876543210", text(verify, R.id.number_text));
        verify.findViewById(R.id.send_otp_button).performClick();
        Intent otp = waitForNext();
        // Sending the code from here marks the OTP screen with source=forgot_sign_in.
        assertEquals("forgot_sign_in", otp.getBundleExtra("args").getString("source"));

        // The forgot form is still open and is reused with an email the backend does not know.
        type(forgot, R.id.et_email, "nobody@fleet.test");
        forgot.findViewById(R.id.button_submit).performClick();
        // The not-found dialog is a child of the form fragment, not of the activity, so it is
        // looked up in the form's child manager.
        Fragment form = forgot.getSupportFragmentManager().findFragmentByTag("forgot_password");
        TestSupport.waitUntil(() -> form.getChildFragmentManager().findFragmentByTag("user_not_found_dialog") != null);
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                form.getChildFragmentManager().findFragmentByTag("user_not_found_dialog");
        // The dialog's view exists only after the dialog has been created, which happens some time
        // after it is added.
        TestSupport.waitUntil(() -> dialog.getView() != null);
        assertEquals(string(R.string.could_not_find_account),
                ((TextView) dialog.requireView().findViewById(R.id.service_title)).getText().toString());
        // service_action opens the ticket form, whose intent is next in the queue.
        dialog.requireView().findViewById(R.id.service_action).performClick();

        SubLoginActivity ticket = open(SubLoginActivity.class, next());
        type(ticket, R.id.username, "nobody@fleet.test");
        type(ticket, R.id.phone_number, "9000000009");
        ticket.findViewById(R.id.raise_ticket).performClick();
        waitForToast(string(R.string.ticket_raised_success));
        // Raising a ticket shows the success toast and closes the form.
        assertTrue(ticket.isFinishing());
    }

    @Test
    public void changePassword() {
        // Seeds the signed-in state that the reset screen runs under.
        PreferenceHelper.getInstance().putString("auth_token", "token-vikram");
        SubLoginActivity reset = subLogin("reset_password");
        assertEquals(string(R.string.title_change_password), reset.getSupportActionBar().getTitle());
        type(reset, R.id.et_current_password, "wrong");
        type(reset, R.id.et_new_password, "vikram790");
        reset.findViewById(R.id.button_change_password).performClick();
        waitForToast("Current password is incorrect");
        // A wrong current password keeps the screen open for another try.
        assertFalse(reset.isFinishing());

        // The new password stays in its field; only the current one is corrected.
        type(reset, R.id.et_current_password, "vikram789");
        reset.findViewById(R.id.button_change_password).performClick();
        waitForToast(string(R.string.password_changed));
        assertTrue(reset.isFinishing());
    }

    @Test
    public void languagePaletteAndDialog() {
        SubLoginActivity login = subLogin("number_login");
        // On number_login the English choice is hidden, while Hindi can be tapped.
        assertEquals(android.view.View.GONE, login.findViewById(R.id.english_textview).getVisibility());
        login.findViewById(R.id.hindi_textview).performClick();
        // The language is stored at once, and the screen finishes and starts itself again.
        assertEquals("hi", LocaleUtils.getLanguage(login));
        assertTrue("restarts in the new language", login.isFinishing());
        // The restart intent is opened to show that the footer now reads in Hindi.
        SubLoginActivity hindi = open(SubLoginActivity.class, next());
        assertEquals("लॉगिन ID से साइन इन करें", text(hindi, R.id.footer_text));

        SubLoginActivity again = subLogin("username_login");
        // more_textview opens the full language dialog, hosted as a child of the username_login
        // form fragment.
        again.findViewById(R.id.more_textview).performClick();
        Fragment form = again.getSupportFragmentManager().findFragmentByTag("username_login");
        TestSupport.waitUntil(() -> form.getChildFragmentManager().findFragmentByTag("language_dialog") != null);
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                form.getChildFragmentManager().findFragmentByTag("language_dialog");
        android.widget.ListView list = ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getListView();
        // The dialog lists exactly one row for each entry of language_array.
        assertEquals(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.language_array).length,
                list.getCount());
        // Tapping position 3, the fourth row, selects "gu". The screen then finishes and the
        // dialog goes away with it.
        list.performItemClick(null, 3, 3);
        assertEquals("gu", LocaleUtils.getLanguage(again));
        assertTrue(again.isFinishing());
        TestSupport.waitUntil(() -> form.getChildFragmentManager().findFragmentByTag("language_dialog") == null);
    }

    @Test
    public void selectLanguage() {
        HostActivity profile = host("select_language", "source", "profile");
        RecyclerView list = profile.findViewById(R.id.rv_language);
        TestSupport.waitUntil(() -> list.getChildCount() > 1);
        // Row 1 selects "hi" but only reveals button_continue; tapping that button applies the
        // language and closes the screen.
        list.getChildAt(1).performClick();
        assertEquals(android.view.View.VISIBLE, profile.findViewById(R.id.button_continue).getVisibility());
        profile.findViewById(R.id.button_continue).performClick();
        assertEquals("hi", LocaleUtils.getLanguage(profile));
        assertTrue(profile.isFinishing());

        HostActivity leaving = host("select_language", "source", "profile");
        RecyclerView leavingList = leaving.findViewById(R.id.rv_language);
        TestSupport.waitUntil(() -> leavingList.getChildCount() > 2);
        // Row 2 applies "ta" at once as a preview, so the heading already shows in Tamil.
        leavingList.getChildAt(2).performClick();
        assertEquals("ta", LocaleUtils.getLanguage(leaving));
        assertEquals("உங்கள் மொழியைத் தேர்ந்தெடுக்கவும்", text(leaving, R.id.select_language_text));
        // The controller is removed from opened and the screen is destroyed without continue,
        // which puts the earlier "hi" back.
        opened.remove(opened.size() - 1).pause().stop().destroy();
        assertEquals("left without continue: old language back", "hi", LocaleUtils.getLanguage(leaving));

        // With source=login and a transporter entity type, picking row 0 moves straight on to the
        // fleet details screen, with no continue tap.
        PreferenceHelper.getInstance().putString("entity_type", "transporter");
        HostActivity login = host("select_language", "source", "login");
        RecyclerView loginList = login.findViewById(R.id.rv_language);
        TestSupport.waitUntil(() -> loginList.getChildCount() > 0);
        loginList.getChildAt(0).performClick();
        assertEquals("com.ixlevio.onboarding.activities.FleetInfoInputActivity",
                next().getComponent().getClassName());
    }

    @Test
    public void verifyPhoneDialog() {
        // Seeds a signed-in user whose stored number and phone id the dialog starts from.
        PreferenceHelper.getInstance().putString("auth_token", "token-asha");
        PreferenceHelper.getInstance().putString("user_number", "9123456780");
        PreferenceHelper.getInstance().put("user_phone_id", 12L);
        SubLoginActivity host = subLogin("number_login");
        androidx.fragment.app.FragmentManager fm = host.getSupportFragmentManager();
        // The dialog is shown on the login screen's fragment manager under the tag "profile" and
        // is looked up by that tag once added.
        new com.ixlevio.core.navigation.ActivityNavigator().showVerifyNumberDialog(fm, "profile");
        TestSupport.waitUntil(() -> fm.findFragmentByTag("profile") != null);
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) fm.findFragmentByTag("profile");
        android.app.Dialog window = dialog.requireDialog();

        ((EditText) window.findViewById(R.id.number)).setText("123");
        window.findViewById(R.id.send_otp_button).performClick();
        assertEquals(string(R.string.enter_valid_number), ShadowToast.getTextOfLatestToast());

        ((EditText) window.findViewById(R.id.number)).setText("9000000001");
        window.findViewById(R.id.send_otp_button).performClick();
        Intent otpIntent = waitForNext();
        Bundle args = otpIntent.getBundleExtra("args");
        assertEquals("9000000001", args.getString("number"));
        assertEquals("verify_phone_num", args.getString("source"));

        HostActivity otp = open(HostActivity.class, otpIntent);
        // Entering the code issued for the new number verifies it, shows the success toast and
        // closes the OTP screen.
        type(otp, R.id.et_otp, backend.lastOtp("9000000001"));
        waitForToast(string(R.string.number_verified_successfully));
        assertTrue(otp.isFinishing());

        // The stored number comes prefilled; sent unchanged, it only asks for a new code for its phone id.
        new com.ixlevio.core.navigation.ActivityNavigator().showVerifyNumberDialog(fm, "again");
        TestSupport.waitUntil(() -> fm.findFragmentByTag("again") != null);
        android.app.Dialog again = ((androidx.fragment.app.DialogFragment) fm.findFragmentByTag("again")).requireDialog();
        // After verification the dialog starts from the newly verified number, not 9123456780.
        assertEquals("9000000001", ((EditText) again.findViewById(R.id.number)).getText().toString());
        again.findViewById(R.id.send_otp_button).performClick();
        assertEquals(PreferenceHelper.getInstance().getLong("user_phone_id", 0L),
                waitForNext().getBundleExtra("args").getLong("phone_id"));
    }

    @Test
    public void contactInfo() {
        // phone_number is filled asynchronously, and the screens below show it, so the test waits
        // until it is present.
        TestSupport.waitUntil(() -> !prefs("phone_number").isEmpty());
        SubLoginActivity login = subLogin("username_login");
        assertEquals("18001234567", text(login, R.id.action_call_value));
        assertEquals("support@fleet.test", text(login, R.id.action_email_value));
        login.findViewById(R.id.action_call_value).performClick();
        // Tapping the number starts an intent whose data is a tel: URI of that number.
        assertEquals("tel:18001234567", next().getDataString());
        // The number_login screen shows the same support email.
        assertEquals("support@fleet.test", text(subLogin("number_login"), R.id.action_email_value));
    }
}
