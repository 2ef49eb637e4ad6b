/*
 * Robolectric tests of the geofence list adapter and of Geofence parceling. Rows are built from
 * JSON with Gson and bound in a RecyclerView that layout() forces through a fixed-size pass. They
 * are then checked for text, click callback and highlight. The parcel test writes a list and reads
 * it back through Geofence.CREATOR.
 */
package com.ixlevio.drivers;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.faveotrack.R;
import com.google.gson.Gson;
import com.ixlevio.user.geofence.adapter.GeofenceRecyclerAdapter;
import com.ixlevio.user.geofence.model.Geofence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GeofenceTest {

    private static final Gson GSON = new Gson();

    /**
     * The name is spliced into the JSON as is, so it must not contain a quote; the other fields
     * are the same for every row.
     */
    private static Geofence geofence(int id, String name) {
        return GSON.fromJson("{\"id\":" + id + ",\"name\":\"" + name + "\",\"lat\":\"12.97\",\"long\":\"77.59\","
                + "\"radius\":300,\"updated_at\":1700049600000}", Geofence.class);
    }

    @Test
    public void secondRowTappedIsHighlightedAndReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Geofence> rows = Arrays.asList(geofence(1, "Depot"), geofence(2, "Warehouse"));
        List<Object> picked = new ArrayList<>();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The callback stores the tapped item and then its position, so picked ends up as the pair
        // compared below.
        list.setAdapter(new GeofenceRecyclerAdapter(rows, (item, position) -> picked.addAll(Arrays.asList(item, position))));
        activity.setContentView(list);
        layout(list);
        assertEquals("Warehouse", ((TextView) list.getChildAt(1).findViewById(R.id.geofence_name)).getText().toString());
        assertEquals("15 Nov 2023", ((TextView) list.getChildAt(1).findViewById(R.id.date)).getText().toString());

        list.getChildAt(1).performClick();
        // A second pass after the click rebinds the rows, so the new highlight is on the views
        // read below.
        layout(list);

        assertEquals(Arrays.asList(rows.get(1), 1), picked);
        // Only the tapped row takes the highlight color; the other stays transparent.
        assertEquals(activity.getResources().getColor(R.color.light_purple), background(list.getChildAt(1)));
        assertEquals(Color.TRANSPARENT, background(list.getChildAt(0)));
    }

    @Test
    public void parcelRoundTripKeepsFieldsOfEveryGeofenceInAList() {
        List<Geofence> original = Arrays.asList(geofence(7, "Yard"), geofence(8, "Depot"));
        Parcel parcel = Parcel.obtain();
        parcel.writeTypedList(original);
        // Rewinding to 0 is required before reading, or the read would start after the written
        // data.
        parcel.setDataPosition(0);
        List<Geofence> copy = parcel.createTypedArrayList(Geofence.CREATOR);
        // Comparing Gson output checks every serialized field without relying on Geofence.equals.
        assertEquals(GSON.toJson(original), GSON.toJson(copy));
        // Checks that the field read from the JSON key "long" survives the round trip.
        assertEquals("77.59", copy.get(1).getLong());
    }

    private static void layout(View view) {
        // Measures at exactly 480 by 800 and lays out, so the RecyclerView creates and binds its
        // rows without waiting for a frame.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    private static int background(View row) {
        // Assumes the row background is a ColorDrawable; any other drawable fails with
        // ClassCastException.
        return ((ColorDrawable) row.getBackground()).getColor();
    }
}
