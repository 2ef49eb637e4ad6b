/*
 * Robolectric tests of the onboarding intro pager and the vehicle type step. The pager test walks
 * Next through all four pages and checks the screen reported to analytics, the Done label and the
 * hidden Skip on the last page. It also checks that Done or Skip starts another activity. The
 * second test opens the fleet input activity on the vehicle type fragment and checks that the
 * choice is stored before the flow moves on.
 */
package com.ixlevio.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.faveotrack.R;
import com.ixlevio.core.analytics.AnalyticsLogger;
import com.ixlevio.core.preferences.PreferenceHelper;
import com.ixlevio.onboarding.activities.OnBoardingActivityLight;
import com.ixlevio.onboardingflow.fragments.VehicleTypeFragment;
import com.ixlevio.onboarding.activities.FleetInfoInputActivity;
import com.ixlevio.testing.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.widget.ListView;

/** The intro pager and the vehicle type step. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Test
    public void nextMovesOnLastPageShowsDoneAndDoneOrSkipOpenTheNextScreen() {
        OnBoardingActivityLight activity = Robolectric.buildActivity(OnBoardingActivityLight.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.photos_viewpager);
        TextView next = activity.findViewById(R.id.et_next);
        View skip = activity.findViewById(R.id.et_skip);
        assertEquals(4, pager.getAdapter().getCount());
        // Opening onboarding sets the flag at once, which the launcher reads when routing.
        assertEquals(true, PreferenceHelper.getInstance().getBoolean("is_on_boarding_show", false));

        next.performClick();
        TestSupport.waitUntil(() -> pager.getCurrentItem() == 1);
        // the time on the first page was reported as that page's screen
        assertEquals("Onboarding_GPS", AnalyticsLogger.INSTANCE.getLastScreen());
        next.performClick();
        next.performClick();
        // Two more taps reach page 3, the last of four.
        TestSupport.waitUntil(() -> pager.getCurrentItem() == 3);
        assertEquals("Done", next.getText().toString());
        assertEquals(View.GONE, skip.getVisibility());
        next.performClick();
        // Done on the last page starts the next screen.
        assertNotNull(shadowOf(activity).getNextStartedActivity());

        // A fresh activity checks Skip on its own, from the first page.
        OnBoardingActivityLight second = Robolectric.buildActivity(OnBoardingActivityLight.class).setup().get();
        second.findViewById(R.id.et_skip).performClick();
        assertNotNull(shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void vehicleTypeIsStoredAndTheFlowGoesOn() {
        // The extra names which onboarding fragment the activity shows.
        Intent intent = new Intent().putExtra(FleetInfoInputActivity.ONBOARDING_USER_INPUT_FRAG, "frag_vehicle_type");
        FleetInfoInputActivity activity = Robolectric.buildActivity(FleetInfoInputActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof VehicleTypeFragment);
        ListView list = activity.findViewById(R.id.vehicle_type_list);
        // Position 1 in the list must be stored as Bus.
        list.performItemClick(null, 1, 1);
        assertEquals("Bus", PreferenceHelper.getInstance().getString("vehicle_type", ""));
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }
}
