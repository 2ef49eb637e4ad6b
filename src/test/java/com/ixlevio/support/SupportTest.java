/*
 * Exercises the helpdesk form, the issue report screen and the existing-issues list, checking
 * validation toasts and then what the backend stored. setUp signs in as token-ravi, stores the
 * support number and the user's number, and loads the vehicle list synchronously so the screens
 * find their data at once. The issues helper asks the backend directly, so each test compares what
 * a screen sent with the backend's own list rather than only with the UI.
 */
package com.ixlevio.support;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.faveotrack.R;
import com.ixlevio.common.host.HostActivity;
import com.ixlevio.core.preferences.PreferenceHelper;
import com.ixlevio.core.vehicle.data.VehicleDataManager;
import com.ixlevio.network.api.ApiClient;
import com.ixlevio.reportIssue.activities.ExistingIssuesActivity;
import com.ixlevio.reportIssue.activities.ReportIssueActivity;
import com.ixlevio.reportIssue.models.ExistingIssuesModel;
import com.ixlevio.testing.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    @Before
    public void setUp() throws Exception {
        PreferenceHelper.getInstance().putString("auth_token", "token-ravi");
        PreferenceHelper.getInstance().putString("phone_number", "18001234567");
        PreferenceHelper.getInstance().putString("user_number", "9876543210");
        // execute() runs the request on the calling thread, so the vehicle list is in place before
        // any activity is built.
        VehicleDataManager.getInstance().setDataList(ApiClient.getApiService().getVehicles().execute().body());
    }

    private static List<ExistingIssuesModel> issues(long vehicleId) throws Exception {
        // Always asks for entries 0 to 100; vehicle id 0 is where the helpdesk request below is
        // found.
        return ApiClient.getApiService().getExistingSupportIssues(vehicleId, 0, 100).execute().body();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void submitShows(Activity activity, int toast) {
        // The toast is read at once, so these validation toasts must appear synchronously on the
        // click.
        activity.findViewById(R.id.submitButton).performClick();
        assertEquals(text(toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpdeskRequestIsValidatedSentAndCallUsDials() throws Exception {
        Bundle args = new Bundle();
        // The args bundle is empty; the support screen is reached through HostActivity's "screen"
        // extra.
        AppCompatActivity activity = Robolectric.buildActivity(HostActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HostActivity.class)
                        .putExtra("screen", "support").putExtra("args", args)).setup().get();
        ((EditText) activity.findViewById(R.id.whatText)).setText("Tracker offline");
        ((EditText) activity.findViewById(R.id.whereText)).setText("Since the morning");
        EditText phone = activity.findViewById(R.id.phoneNumber);
        EditText vehicle = activity.findViewById(R.id.vehicleNumberComplete);
        // Nine digits fail the phone check. The ten-digit number passes it, so the vehicle check
        // is reached and rejects XX00ZZ0000.
        phone.setText("987654321");
        submitShows(activity, R.string.enter_valid_phone_number);
        phone.setText("9876543210");
        vehicle.setText("XX00ZZ0000");
        submitShows(activity, R.string.enter_correct_vehicle_number);
        // A picked suggestion, then another number typed by hand: the pick's id is not sent.
        ListView suggestions = new ListView(activity);
        // Clicking position 0 of a list whose adapter holds the manager's vehicles fills in the
        // first vehicle's number, KA01AB1234.
        suggestions.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                VehicleDataManager.getInstance().getDataList()));
        ((AutoCompleteTextView) vehicle).getOnItemClickListener().onItemClick(suggestions, null, 0, 0);
        assertEquals("KA01AB1234", vehicle.getText().toString());

        // A lowercase number typed by hand is accepted.
        vehicle.setText("mh12ef9012");
        activity.findViewById(R.id.submitButton).performClick();
        TestSupport.waitUntil(() -> text(R.string.request_received_issue).equals(ShadowToast.getTextOfLatestToast()));
        // A successful send clears the form, seen here on the phone field.
        assertEquals("", phone.getText().toString());
        boolean stored = false;
        // The title is looked for anywhere in the list, since its position is not checked.
        for (ExistingIssuesModel issue : issues(0)) stored |= "Tracker offline".equals(issue.getTitle());
        assertTrue(stored);
        for (ExistingIssuesModel issue : issues(101)) assertFalse("Tracker offline".equals(issue.getTitle()));

        // callUs dials the phone_number stored in setUp.
        activity.findViewById(R.id.callUs).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:18001234567", dial.getDataString());
    }

    @Test
    public void issueIsReportedWithAnAttachment() throws Exception {
        ReportIssueActivity activity = Robolectric.buildActivity(ReportIssueActivity.class,
                new Intent().putExtra("vehicle_id", 102L)).setup().get();
        RecyclerView categories = activity.findViewById(R.id.rv_issues);
        // Both counts are needed: the adapter may hold four items before their views exist, and
        // the click below needs child 1 laid out.
        TestSupport.waitUntil(() -> categories.getAdapter().getItemCount() == 4 && categories.getChildCount() == 4);
        EditText phone = activity.findViewById(R.id.et_phone_no);
        // The phone field starts filled from user_number and locked; tv_edit_phone unlocks it.
        assertEquals("9876543210", phone.getText().toString());
        assertFalse(phone.isEnabled());
        activity.findViewById(R.id.tv_edit_phone).performClick();
        assertTrue(phone.isEnabled());
        phone.setText("9123456780");

        // view_inactive stays visible until a category is picked.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_inactive).getVisibility());
        categories.getChildAt(1).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.view_inactive).getVisibility());
        ((EditText) activity.findViewById(R.id.et_description)).setText("Pin jumps between cities");

        // Both permissions are granted so the gallery opens whichever one the SDK level checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView attachments = activity.findViewById(R.id.rv_attachments);
        // At the start there is one child, the row holding tv_add_attachment.
        TestSupport.waitUntil(() -> attachments.getChildCount() == 1);
        attachments.getChildAt(0).findViewById(R.id.tv_add_attachment).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File photo = File.createTempFile("photo", ".jpg");
        // The file content is arbitrary; only its uri is passed back.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // Delivering the gallery result adds the photo, so the adapter grows from one item to two.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(2, attachments.getAdapter().getItemCount());

        activity.findViewById(R.id.tv_submit).performClick();
        // Submitting finishes the screen once the backend answers.
        TestSupport.waitUntil(activity::isFinishing);
        List<ExistingIssuesModel> issues = issues(102);
        // The newest issue is taken from the end of vehicle 102's list; category row 1 became its
        // title.
        ExistingIssuesModel issue = issues.get(issues.size() - 1);
        assertEquals("Wrong location", issue.getTitle());
        assertEquals("Pin jumps between cities", issue.getDescription());
        // The raw JSON for vehicle 102 is fetched with the same token to check two fields: the
        // edited phone number and an attachment count of 1.
        String sent = new OkHttpClient().newCall(new Request.Builder().header("Authorization", "token-ravi")
                .url(TestSupport.backend().url() + "v2/support_issues?truck_id=102&start_index=0&end_index=100").build())
                .execute().body().string();
        assertTrue(sent.contains("\"phone_number\":\"9123456780\"") && sent.contains("\"attachments\":1"));
    }

    @Test
    public void existingIssuesAreListedAndFilteredByStatus() throws Exception {
        ExistingIssuesActivity activity = Robolectric.buildActivity(ExistingIssuesActivity.class,
                new Intent()).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_issues);
        // The expected count comes from the backend before the test waits on the list.
        int all = issues(0).size();
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == all);
        ViewGroup filters = activity.findViewById(R.id.ll_filters);
        View closed = null;
        // Finds the filter labelled "closed"; if none matches, closed stays null and the click
        // fails.
        for (int i = 0; i < filters.getChildCount(); i++) {
            if ("closed".equals(((TextView) filters.getChildAt(i)).getText().toString())) closed = filters.getChildAt(i);
        }
        closed.performClick();
        int closedCount = 0;
        // The closed count is recomputed from the backend to compare with the filtered list.
        for (ExistingIssuesModel issue : issues(0)) if ("closed".equals(issue.getStatus())) closedCount++;
        assertEquals(closedCount, list.getAdapter().getItemCount());
        // Filter 0 restores the full list.
        filters.getChildAt(0).performClick();
        assertEquals(all, list.getAdapter().getItemCount());

        // tv_create_issue finishes this list screen.
        activity.findViewById(R.id.tv_create_issue).performClick();
        assertTrue(activity.isFinishing());
    }
}
