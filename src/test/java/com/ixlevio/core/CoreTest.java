/*
 * Robolectric tests that observe everything through the default EventBus. A Subscriber registered
 * before each test and unregistered after it records DriverEvent, OtpEvent and OtpReceived posts
 * in arrival order, and each test asserts on the message and object of the events it expects. The
 * login test calls LoginHttpService through ApiClient and waits for each asynchronous reply with
 * TestSupport.waitUntil. The SMS test feeds a built intent straight into SmsReceiver, and the
 * analytics test polls Mixpanel's SQLite store until both tracked events appear.
 */
package com.ixlevio.core;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.faveotrack.R;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.ixlevio.analytics.EventTracker;
import com.ixlevio.analytics.PropertyEventTracker;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.core.events.BaseEvent;
import com.ixlevio.drivermodule.event.DriverEvent;
import com.ixlevio.network.api.ApiClient;
import com.ixlevio.receiver.OtpReceived;
import com.ixlevio.receiver.SmsReceiver;
import com.ixlevio.testing.TestSupport;
import com.ixlevio.user.login.LoginHttpService;
import com.ixlevio.user.login.OtpEvent;
import com.ixlevio.user.login.model.Credentials;
import com.ixlevio.user.login.model.LoginData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The shared parts: events, the REST client against the stub backend, SMS codes, analytics to Mixpanel. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    public static class Subscriber {
        /**
         * A copy-on-write list, because replies may be delivered on another thread while the test
         * thread reads the size.
         */
        final List<BaseEvent> events = new CopyOnWriteArrayList<>();

        @Subscribe public void on(DriverEvent e) { events.add(e); }

        @Subscribe public void on(OtpEvent e) { events.add(e); }

        @Subscribe public void on(OtpReceived e) { events.add(e); }
    }

    /**
     * JUnit builds a new test object for each test, so every test starts with an empty list.
     */
    private final Subscriber subscriber = new Subscriber();

    /**
     * Registered before each test, so list indices count from zero within that test.
     */
    @Before public void register() {
        EventBus.getDefault().register(subscriber);
    }

    /**
     * Unregistering keeps this subscriber from recording later tests' events and lets the next
     * register succeed.
     */
    @After public void unregister() {
        EventBus.getDefault().unregister(subscriber);
    }

    @Test public void postedEventReachesItsSubscriber() {
        // Subscribers default to POSTING mode, so delivery is synchronous and the event is in the
        // list as soon as post returns, without waiting.
        EventBus.getDefault().post(new DriverEvent("driver_name_selected", 201L));
        assertEquals("driver_name_selected", subscriber.events.get(0).getMessage());
        // The boxed Long payload comes back unchanged as the event's object.
        assertEquals(201L, subscriber.events.get(0).getObject());
    }

    @Test public void loginThroughApiClientGetsUserOrServerMessage() {
        // Each call answers asynchronously, so every step waits for the list to grow by one before
        // reading the newest entry.
        LoginHttpService service = new LoginHttpService(ApiClient.getApiService());
        service.login(credentials("ravi@fleet.test", "secret123"));
        // Waiting on the count keeps the order: entry 0 is the first reply, and the next call is
        // only made after it.
        TestSupport.waitUntil(() -> subscriber.events.size() == 1);
        assertEquals("on_login_success", subscriber.events.get(0).getMessage());
        assertEquals("Ravi Kumar", ((LoginData) subscriber.events.get(0).getObject()).getUser().getName());

        // The same login id with a wrong password gives the server's error text as the failure
        // object.
        service.login(credentials("ravi@fleet.test", "wrong"));
        TestSupport.waitUntil(() -> subscriber.events.size() == 2);
        assertEquals("on_login_failure", subscriber.events.get(1).getMessage());
        assertEquals("Invalid login id or password", subscriber.events.get(1).getObject());

        service.checkUserExists("nobody@fleet.test");  // a BaseCallback: failure carries the server's message
        // Third reply; because the steps run one after another, indices 0, 1 and 2 follow the call
        // order.
        TestSupport.waitUntil(() -> subscriber.events.size() == 3);
        assertEquals("USER_EXIST_FAILURE", subscriber.events.get(2).getMessage());
        assertEquals("User doesn't exist", subscriber.events.get(2).getObject());
    }

    @Test public void smsCodeReachesOtpSubscriber() {
        Bundle extras = new Bundle();
        extras.putParcelable(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        extras.putString(SmsRetriever.EXTRA_SMS_MESSAGE, "Your login code is 4821");
        // onReceive is called directly with a built intent, so no real broadcast takes place; the
        // SUCCESS status lets the code be read.
        new SmsReceiver().onReceive(LocoApplication.getInstance(),
                new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(extras));
        // The receiver posts synchronously, so entry 0 can be read at once; its object is the four
        // digits taken from the message text.
        assertEquals("read_otp", subscriber.events.get(0).getMessage());
        assertEquals("4821", subscriber.events.get(0).getObject());
    }

    @Test public void trackersQueueTheirEventsInMixpanel() throws Exception {
        // Both trackers queue into Mixpanel's local store asynchronously, so the test polls the
        // database instead of asserting at once.
        EventTracker.INSTANCE.trackActionEvent("Login");
        PropertyEventTracker.INSTANCE.trackNamedEvent("Profile_Logout", "Profile");
        List<JSONObject> events = new ArrayList<>();
        // queued refills the list on every poll, so once the count is 2 the list holds exactly
        // that read.
        TestSupport.waitUntil(() -> queued(events) == 2);
        // EventTracker queues under the name Action with its argument in properties.event.
        // PropertyEventTracker uses its first argument as the name and its second as
        // properties.action.
        assertEquals("Action", events.get(0).getString("event"));
        assertEquals("Login", events.get(0).getJSONObject("properties").getString("event"));
        assertEquals("Profile_Logout", events.get(1).getString("event"));
        assertEquals("Profile", events.get(1).getJSONObject("properties").getString("action"));
    }

    /** Reads the app's events Mixpanel has stored for sending. */
    private static int queued(List<JSONObject> events) {
        // Before Mixpanel first writes, the file does not exist and nothing counts as queued.
        File db = LocoApplication.getInstance().getDatabasePath("mixpanel");
        if (!db.exists()) return 0;
        // Cleared on every poll so repeated reads do not add duplicates.
        events.clear();
        // Read-only; rows are filtered by the app's token and sorted by creation time, so entry 0
        // is the first tracked event.
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = database.rawQuery("SELECT data FROM events WHERE token = ? ORDER BY created_at",
                     new String[]{LocoApplication.getInstance().getString(R.string.mixpanel_token)})) {
            while (cursor.moveToNext()) {
                JSONObject event = new JSONObject(cursor.getString(0));
                if (!event.getString("event").startsWith("$")) events.add(event);  // not Mixpanel's own
            }
        } catch (Exception notReadyYet) {
            // Any exception while opening or reading, such as the events table not existing yet,
            // counts as nothing queued, so waitUntil keeps polling.
            return 0;
        }
        // Only app events are counted, so Mixpanel's $-prefixed events never push the count past
        // what the test tracked.
        return events.size();
    }

    /**
     * Builds the Credentials that LoginHttpService.login takes from a login id and a password.
     */
    private static Credentials credentials(String loginId, String password) {
        Credentials credentials = new Credentials();
        credentials.setUsername(loginId);
        credentials.setPassword(password);
        return credentials;
    }
}
