/*
 * Robolectric tests of where the launcher routes a user and which home tabs appear for a given
 * token. They also follow a filter event and a vehicle tap through the home screen, and check how
 * the update dialog behaves for the installed version code. home() sets the token and version code
 * before building HomeActivity and waits for its pager adapter, which every later check reads.
 * Several tests follow data out of the app, issuing blocking calls through ApiClient or a plain
 * OkHttpClient to confirm what the backend stored or serves.
 */
package com.ixlevio.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager.widget.ViewPager;

import com.faveotrack.R;
import com.google.android.material.tabs.TabLayout;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.common.manager.data.CardDataManager;
import com.ixlevio.core.preferences.PreferenceHelper;
import com.ixlevio.core.vehiclefilter.VehicleFilterEvent;
import com.ixlevio.landing.landingdashboard.HomeActivity;
import com.ixlevio.landing.landingdashboard.LandingPagerAdapter;
import com.ixlevio.landing.updater.AppUpdateDialog;
import com.ixlevio.launcher.LauncherActivity;
import com.ixlevio.network.api.ApiClient;
import com.ixlevio.reportIssue.activities.ReportIssueActivity;
import com.ixlevio.reportIssue.models.ExistingIssuesModel;
import com.ixlevio.onboarding.activities.OnBoardingActivityLight;
import com.ixlevio.testing.TestSupport;
import com.ixlevio.user.login.SubLoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The launcher and home tabs, and the update prompt. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        // The flag is static and optionalUpdateLaterIsRememberedForTheSession sets it, so it is
        // reset before each test to keep the update prompt from being skipped.
        LocoApplication.skipOptionalUpdate = false;
    }

    private String launch() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Reads the class the launcher started; if it started nothing, getNextStartedActivity
        // returns null and this throws.
        return shadowOf(launcher).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherRoutesToOnboardingThenSignInThenHome() {
        // The routes are checked in order, each step adding one thing: no onboarding flag leads to
        // onboarding, the flag alone leads to sign in, and a token then leads home.
        assertEquals(OnBoardingActivityLight.class.getName(), launch());
        PreferenceHelper.getInstance().save("is_on_boarding_show", true);
        assertEquals(SubLoginActivity.class.getName(), launch());
        PreferenceHelper.getInstance().putString("auth_token", "token-ravi");
        assertEquals(HomeActivity.class.getName(), launch());
    }

    private HomeActivity home(String token, int versionCode) {
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // Changing versionCode in Robolectric's package info before the build decides the update
        // prompt: 1 gives the forced dialog and 2 the optional one in the tests below.
        info.versionCode = versionCode;
        PreferenceHelper.getInstance().putString("auth_token", token);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The adapter is created after setup returns, so the activity is handed back only once it
        // exists.
        TestSupport.waitUntil(() -> home.getPagerAdapter() != null);
        return home;
    }

    private List<String> tabs(HomeActivity home) {
        TabLayout tabs = home.findViewById(R.id.home_tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTabAt(i).getText().toString());
        return titles;
    }

    @Test
    public void tabsFollowCardPermissionAndFilterShowsTheVehicles() {
        // The token decides the tabs: one user gets no Cards tab, the other does.
        assertEquals("[Dashboard, Vehicles, Report]", tabs(home("token-asha", 3)).toString());
        HomeActivity home = home("token-ravi", 3);
        assertEquals("[Dashboard, Vehicles, Cards, Report]", tabs(home).toString());
        // card permission without cards: the FASTag tab (flag TAB_FASTAG from the backend)
        CardDataManager.getInstance().setDataList(new ArrayList<>());
        // A fresh adapter is built after emptying the cards so it reads the empty list.
        assertEquals("FASTAG", new LandingPagerAdapter(home.getSupportFragmentManager(), home).getPageTitle(2));

        // A filter event must switch the pager to the vehicles tab, whose list then holds only
        // matching vehicles.
        EventBus.getDefault().post(new VehicleFilterEvent("Idle", "idle"));
        ViewPager pager = home.findViewById(R.id.home_pager);
        TestSupport.waitUntil(() -> pager.getCurrentItem() == 1 && home.getPagerAdapter().getItem(1).getView() != null);
        ListView list = (ListView) home.getPagerAdapter().getItem(1).getView();
        assertEquals(1, list.getAdapter().getCount());
        // Row text is the plate and status joined by four spaces.
        assertEquals("MH12EF9012    idle", list.getAdapter().getItem(0));
    }

    private AppUpdateDialog dialog(HomeActivity home) {
        // The dialog appears after setup under the app_update tag, so the helper waits for it.
        TestSupport.waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("app_update") != null);
        return (AppUpdateDialog) home.getSupportFragmentManager().findFragmentByTag("app_update");
    }

    @Test
    public void forcedUpdateHidesLater() {
        AppUpdateDialog dialog = dialog(home("token-ravi", 1));
        assertEquals(View.GONE, dialog.getDialog().findViewById(R.id.later_button).getVisibility());
        // A forced update hides Later and cannot be cancelled.
        assertEquals(false, dialog.isCancelable());
    }

    @Test
    public void optionalUpdateLaterIsRememberedForTheSession() {
        HomeActivity home = home("token-ravi", 2);
        AppUpdateDialog dialog = dialog(home);
        View later = dialog.getDialog().findViewById(R.id.later_button);
        assertEquals(View.VISIBLE, later.getVisibility());
        later.performClick();
        // Later sets the session flag, stores 3 under the later key, and closes the dialog.
        TestSupport.waitUntil(() -> LocoApplication.skipOptionalUpdate);
        assertEquals(3, PreferenceHelper.getInstance().getInt("later", 0));
        TestSupport.waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("app_update") == null);
    }

    @Test
    public void vehicleTapReportsAnIssueListedForThatVehicle() throws Exception {
        PreferenceHelper.getInstance().putString("user_number", "9876543210");
        HomeActivity home = home("token-ravi", 3);
        ((ViewPager) home.findViewById(R.id.home_pager)).setCurrentItem(1);
        TestSupport.waitUntil(() -> home.getPagerAdapter().getItem(1).getView() != null);
        ListView vehicles = (ListView) home.getPagerAdapter().getItem(1).getView();
        assertEquals("KA01AB1234    running", vehicles.getAdapter().getItem(0));
        // Tapping the first vehicle starts the report screen with that vehicle's id, 101.
        vehicles.performItemClick(null, 0, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(101L, intent.getLongExtra("vehicle_id", 0));

        ReportIssueActivity report = Robolectric.buildActivity(ReportIssueActivity.class, intent).setup().get();
        RecyclerView categories = report.findViewById(R.id.rv_issues);
        // Four issue categories must be shown before one is picked.
        TestSupport.waitUntil(() -> categories.getChildCount() == 4);
        categories.getChildAt(0).performClick();
        ((EditText) report.findViewById(R.id.et_description)).setText("Engine light on");
        report.findViewById(R.id.tv_submit).performClick();
        TestSupport.waitUntil(report::isFinishing);
        boolean listed = false;
        // Blocking fetch of the issues listed for vehicle 101; any entry with the typed
        // description makes the test pass.
        for (ExistingIssuesModel issue : ApiClient.getApiService().getExistingSupportIssues(101L, 0, 100).execute().body()) {
            listed |= "Engine light on".equals(issue.getDescription());
        }
        assertTrue(listed);
    }

    @Test
    public void reportTabShowsTheFleetReportPage() throws Exception {
        HomeActivity home = home("token-ravi", 3);
        // The report tab is last, so its index is the page count minus one.
        int report = home.getPagerAdapter().getCount() - 1;
        ((ViewPager) home.findViewById(R.id.home_pager)).setCurrentItem(report);
        TestSupport.waitUntil(() -> home.getPagerAdapter().getItem(report).getView() != null);
        String url = shadowOf((WebView) home.getPagerAdapter().getItem(report).getView()).getLastLoadedUrl();
        // The URL the WebView loaded is fetched with a separate OkHttpClient, so the check covers
        // the page the server returns.
        okhttp3.Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        assertEquals("text/html; charset=utf-8", page.header("Content-Type"));
        String html = page.body().string();
        assertTrue(html.contains("KA01AB1234") && html.contains("TN09LM2468"));
    }
}
