/*
 * Robolectric tests of the driver screens, each opened in a HostActivity chosen by a screen name
 * and an args bundle. They cover the list picker with search and single selection, the add and
 * edit form with its vehicle picker, and the form's input and session checks. The test instance
 * registers itself on EventBus for each test, collecting every DriverEvent so posted() can look
 * one up by message. Results that reach the backend are confirmed by fetching drivers again
 * through ApiClient with blocking calls. Each closing screen is also checked to have given up its
 * EventBus subscription.
 */
package com.ixlevio.drivers;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.faveotrack.R;
import com.ixlevio.common.host.HostActivity;
import com.ixlevio.core.preferences.PreferenceHelper;
import com.ixlevio.core.vehicle.data.VehicleDataManager;
import com.ixlevio.drivermodule.event.DriverEvent;
import com.ixlevio.drivers.model.base.DriverModel;
import com.ixlevio.network.api.ApiClient;
import com.ixlevio.testing.TestSupport;
import com.ixlevio.vehicle1.event.model.VehicleEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DriversTest {

    /**
     * CopyOnWriteArrayList lets posted() iterate while events are still being added, without a
     * ConcurrentModificationException.
     */
    private final List<DriverEvent> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        PreferenceHelper.getInstance().putString("auth_token", "token-ravi");
        // Registering the test itself routes DriverEvents to onEvent; tearDown must unregister
        // because the default EventBus outlives the test instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(DriverEvent event) {
        events.add(event);
    }

    private Object posted(String message) {
        // Returns the object of the first event with that message, or null when none has arrived
        // yet, which the waits below treat as not posted.
        for (DriverEvent event : events) if (event.getMessage().equals(message)) return event.getObject();
        return null;
    }

    private static AppCompatActivity open(String screen, Bundle args) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HostActivity.class)
                .putExtra("screen", screen).putExtra("args", args);
        // setup() takes the activity through create, start and resume, so the hosted screen's
        // views exist on return.
        return Robolectric.buildActivity(HostActivity.class, intent).setup().get();
    }

    private static DriverModel driver(String name) throws Exception {
        // Blocking fetch of the backend's current drivers; returns the first with that name, or
        // null.
        for (DriverModel driver : ApiClient.getApiService().getDrivers().execute().body())
            if (driver.getName().equals(name)) return driver;
        return null;
    }

    private static void type(AppCompatActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static boolean checked(RecyclerView list, int row) {
        // Uses the row-th child view, which matches the adapter position only while every row is
        // laid out from the top, as the waits ensure.
        return ((RadioButton) list.getChildAt(row).findViewById(R.id.radio_button)).isChecked();
    }

    @Test
    public void picksOneOfTheSeededDrivers() throws Exception {
        Bundle args = new Bundle();
        // Driver 201 is passed as the current choice, so the first row starts checked.
        args.putLong("driver_id", 201);
        AppCompatActivity activity = open("driver_list", args);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() >= 3);
        int all = list.getAdapter().getItemCount();

        MenuItem search = shadowOf(activity).getOptionsMenu().findItem(R.id.action_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("imr", false);
        // The count is checked straight after setQuery, so filtering happens without a wait.
        assertEquals(1, list.getAdapter().getItemCount());
        search.collapseActionView();
        // Collapsing the search restores the full list; waiting for all rows keeps checked() row
        // indices valid.
        TestSupport.waitUntil(() -> list.getChildCount() == all);

        assertTrue(checked(list, 0));
        list.getChildAt(1).performClick();
        // Tapping row 1 posts the chosen name and moves the radio check, leaving the old row
        // unchecked, so one row is checked at a time.
        TestSupport.waitUntil(() -> posted("driver_name_selected") != null && checked(list, 1));
        assertFalse(checked(list, 0));
        activity.findViewById(R.id.one_button).performClick();

        // The confirm button posts the selected driver's id, 202 for the second row, and finishes
        // the activity.
        assertEquals(202L, posted("Select_driver"));
        assertTrue(activity.isFinishing());
        Fragment screen = activity.getSupportFragmentManager().getFragments().get(0);
        activity.getSupportFragmentManager().beginTransaction().remove(screen).commitNow();
        // Removing the fragment must unregister it from EventBus.
        assertFalse(EventBus.getDefault().isRegistered(screen));
    }

    @Test
    public void createsADriverTheBackendThenLists() throws Exception {
        AppCompatActivity activity = open("edit_driver", new Bundle());
        assertEquals("Add driver", activity.getTitle().toString());
        type(activity, R.id.name_text, "Ramesh Yadav");
        type(activity, R.id.phone_number_text, "9855555555");
        // The picker lists what VehicleDataManager holds, so the fleet is loaded before the field
        // is tapped.
        VehicleDataManager.getInstance().setDataList(ApiClient.getApiService().getVehicles().execute().body());
        activity.findViewById(R.id.assigned_to).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals("vehicle_picker", picker.getStringExtra("screen"));
        // The picker is built as its own HostActivity from the captured intent; the first child of
        // its content view is the vehicle list.
        ListView vehicles = (ListView) ((ViewGroup) Robolectric.buildActivity(HostActivity.class, picker).setup().get()
                .findViewById(android.R.id.content)).getChildAt(0);
        // Position 2 is the third vehicle; its plate fills the assigned field.
        vehicles.performItemClick(null, 2, 0);
        assertEquals("MH12EF9012", ((EditText) activity.findViewById(R.id.assigned_to)).getText().toString());
        activity.findViewById(R.id.single_button).performClick();

        TestSupport.waitUntil(activity::isFinishing);
        // The saved driver must carry the picked vehicle's id, 103.
        assertEquals(Long.valueOf(103), driver("Ramesh Yadav").getVehicleId());
        Fragment form = activity.getSupportFragmentManager().getFragments().get(0);
        activity.getSupportFragmentManager().beginTransaction().remove(form).commitNow();
        assertFalse("the closed form's controller takes no vehicle picks",
                EventBus.getDefault().hasSubscriberForEvent(VehicleEvent.class));
    }

    @Test
    public void editsADriver() throws Exception {
        Bundle args = new Bundle();
        // Passing an existing driver switches the form to edit mode and prefills its fields.
        args.putParcelable("driver_model", driver("Gopal Das"));
        AppCompatActivity activity = open("edit_driver", args);
        assertEquals("Edit driver", activity.getTitle().toString());
        assertEquals("9844444444", ((EditText) activity.findViewById(R.id.phone_number_text)).getText().toString());
        type(activity, R.id.phone_number_text, "9866666666");
        activity.findViewById(R.id.single_button).performClick();

        TestSupport.waitUntil(activity::isFinishing);
        assertEquals("9866666666", driver("Gopal Das").getPhoneNumber());
    }

    @Test
    public void refusesAnEmptyNameAndToastsAFailure() {
        AppCompatActivity activity = open("edit_driver", new Bundle());
        type(activity, R.id.phone_number_text, "9877777777");
        activity.findViewById(R.id.single_button).performClick();

        // With the name blank the form refuses locally: a toast, and the activity stays open.
        assertEquals("Please enter both name and phone number", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Emptying the token sends the save to the backend unauthenticated, which must end in the
        // session toast and leave the form open.
        PreferenceHelper.getInstance().putString("auth_token", "");
        type(activity, R.id.name_text, "Ramesh Yadav");
        activity.findViewById(R.id.single_button).performClick();
        TestSupport.waitUntil(() -> "Session expired, please sign in again".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
