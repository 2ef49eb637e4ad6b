/*
 * Robolectric tests of the profile screen hosted in HostActivity, loaded for a user chosen by
 * token. profile() waits until the login id shows text, the sign that user data has loaded, before
 * any check. One test covers a verified phone and logout. The other covers a user without a phone,
 * edit mode, an OTP event arriving while the read-only view is gone, and a save that reloads the
 * profile, after which the backend record is put back.
 */
package com.ixlevio.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.faveotrack.R;
import com.ixlevio.common.host.HostActivity;
import com.ixlevio.core.preferences.PreferenceHelper;
import com.ixlevio.network.api.ApiClient;
import com.ixlevio.testing.TestSupport;
import com.ixlevio.user.data.model.UserDataResponse;
import com.ixlevio.user.login.OtpEvent;
import com.ixlevio.user.login.SubLoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The profile in its host. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * EventBus posts a SubscriberExceptionEvent when a subscriber throws, so a null thrown means
     * no subscriber failed during the post.
     */
    public static class SubscriberFailures {
        Throwable thrown;

        @Subscribe public void on(SubscriberExceptionEvent event) {
            thrown = event.throwable;
        }
    }

    private HostActivity profile(String token) {
        PreferenceHelper.getInstance().putString("auth_token", token);
        HostActivity host = Robolectric.buildActivity(HostActivity.class,
                HostActivity.intent(RuntimeEnvironment.getApplication(), "profile")).setup().get();
        // The null check comes first because text() dereferences the view.
        TestSupport.waitUntil(() -> host.findViewById(R.id.login_id) != null
                && text(host, R.id.login_id).length() > 0);
        return host;
    }

    private static String text(HostActivity host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    @Test
    public void verifiedPhoneAndLogout() {
        HostActivity host = profile("token-ravi");
        assertEquals("Ravi Kumar", text(host, R.id.name));
        assertEquals("ravi@fleet.test", text(host, R.id.login_id));
        assertEquals("9876543210", text(host, R.id.phone));
        assertEquals("Verified", text(host, R.id.verify_status));

        host.findViewById(R.id.logout).performClick();
        // Logout is done once the stored token is empty; the sign-in screen is recorded on the
        // application's shadow.
        TestSupport.waitUntil(() -> PreferenceHelper.getInstance().getString("auth_token", "").isEmpty());
        assertEquals(SubLoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noPhoneNumberAsksForOneAndEditReloads() throws Exception {
        HostActivity host = profile("token-vikram");
        assertEquals("Please enter your number", text(host, R.id.phone));
        assertEquals(View.GONE, host.findViewById(R.id.verify_status).getVisibility());

        // The edit menu item swaps in the edit views, filled from the backend.
        shadowOf(host).clickMenuItem(R.id.action_edit);
        TestSupport.waitUntil(() -> host.findViewById(R.id.edit_email) != null
                && text(host, R.id.edit_email).equals("vikram@fleet.test"));
        SubscriberFailures failures = new SubscriberFailures();
        EventBus.getDefault().register(failures);
        EventBus.getDefault().post(new OtpEvent("otp_validation_success", null)); // the profile has no view now
        // The OTP event must not make any subscriber throw while the profile's read-only view is
        // gone.
        assertNull(failures.thrown);
        assertEquals("Vikram Rao", text(host, R.id.edit_name));
        ((EditText) host.findViewById(R.id.edit_name)).setText("Vikram R");
        host.findViewById(R.id.save_button).performClick();
        // Saving returns to the profile view, which shows the new name.
        TestSupport.waitUntil(() -> host.findViewById(R.id.name) != null && text(host, R.id.name).equals("Vikram R"));
        assertEquals("vikram@fleet.test", text(host, R.id.email));

        // Restores the user's original name and email on the backend, so tests that run later see
        // the seeded values.
        UserDataResponse seed = new UserDataResponse();
        seed.setName("Vikram Rao");
        seed.setAlertEmail("vikram@fleet.test");
        ApiClient.getApiService().updateUser(seed).execute();
    }
}
