/*
 * Robolectric tests that host the dashboard fragment in a plain AppCompatActivity and check what
 * it shows as the vehicle list, preferences, feature flags and API base URL change. Each test
 * seeds preferences in setUp, builds dashboards through start(), and steers data through
 * VehicleDataManager and EventBus posts. Results are read back from views, sticky events, toasts
 * and started intents. Every controller that start() creates is kept in a static list so tearDown
 * can close them all, since several tests open more than one dashboard. Asynchronous work is
 * awaited with TestSupport.waitUntil before any assertion reads its result.
 */
package com.ixlevio.dashboard;

import static com.ixlevio.testing.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.faveotrack.R;
import com.github.mikephil.charting.charts.PieChart;
import com.ixlevio.announcement.AnnouncementDialog;
import com.ixlevio.app.dashboard.banner.BannerController;
import com.ixlevio.app.dashboard.event.BannerEvent;
import com.ixlevio.core.callback.ResponseCallback;
import com.ixlevio.core.config.feature.FeatureFlagManager;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.core.preferences.PreferenceHelper;
import com.ixlevio.core.vehicle.data.VehicleDataManager;
import com.ixlevio.core.vehiclefilter.VehicleFilterEvent;
import com.ixlevio.fuel.article.ArticleRepository;
import com.ixlevio.fuel.widget.model.Article;
import com.ixlevio.initlializer.notify.DataManagerEvent;
import com.ixlevio.landing.dashboard.fragment.DashboardFragment;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;
import com.ixlevio.network.api.ApiClient;
import com.ixlevio.testing.TestSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The dashboard against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
  public static class FilterSubscriber {
    VehicleFilterEvent event;

    @Subscribe public void on(VehicleFilterEvent e) {
      event = e;
    }
  }

  /**
   * Defaults every test starts from: a signed-in token, a verified phone, an empty vehicle list
   * and is_new_user set. Tests flip the phone flag or is_new_user when they need the verify prompt
   * or the announcement.
   */
  @Before public void setUp() throws Exception {
    PreferenceHelper.getInstance().put("auth_token", "token-ravi");
    PreferenceHelper.getAppPrefs().put("is_phone_no_verified", true);
    VehicleDataManager.getInstance().setDataList(new ArrayList<>());
    PreferenceHelper.getInstance().put("is_new_user", true);
  }

  /**
   * Static because start() is static; tearDown empties it so controllers never carry over into the
   * next test.
   */
  private static final List<ActivityController<AppCompatActivity>> started = new ArrayList<>();

  @After public void tearDown() {
    // Closes each activity through pause, stop and destroy in lifecycle order, which lets the
    // fragments inside run their own teardown too.
    for (ActivityController<AppCompatActivity> controller : started) controller.pause().stop().destroy();
    started.clear();
  }

  private static DashboardFragment start() {
    // Runs before every build, so each dashboard is created after the same ComponentFactory
    // release, including the second and third dashboards within one test.
    ComponentFactory.getInstance().release();
    ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
    started.add(controller);
    AppCompatActivity activity = controller.get();
    DashboardFragment fragment = DashboardFragment.newInstance();
    // commitNow attaches the fragment synchronously, so requireView() works as soon as start()
    // returns.
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    return fragment;
  }

  @GraphicsMode(GraphicsMode.Mode.NATIVE) // the chart is drawn for real
  @Test public void pieAndLegendFollowTheFleet() throws Exception {
    // The fleet is fetched with a blocking execute() and stored before start(), so the dashboard
    // already holds six vehicles when it is created.
    List<Vehicle> vehicles = ApiClient.getApiService().getVehicles().execute().body();
    VehicleDataManager.getInstance().setDataList(vehicles);
    View view = start().requireView();
    PieChart pie = view.findViewById(R.id.pie_chart);
    LinearLayout legend = view.findViewById(R.id.ll_legend);
    // The chart is filled after creation, so the assertions wait for its data first.
    waitUntil(() -> pie.getData() != null);
    assertEquals("6\nVehicles", pie.getCenterText().toString());
    // Four slices and four legend rows, one per status present in the fleet; the first row reads
    // Running with a count of 2.
    assertEquals(4, pie.getData().getDataSet().getValues().size());
    assertEquals(4, legend.getChildCount());
    assertEquals("Running (2)", ((TextView) legend.getChildAt(0).findViewById(R.id.tv_vehicle_status)).getText().toString());

    FilterSubscriber subscriber = new FilterSubscriber();
    // EventBus delivers on the posting thread by default, so the click's event is recorded before
    // unregister runs; registering only around the click keeps other posts out.
    EventBus.getDefault().register(subscriber);
    legend.getChildAt(2).performClick();
    EventBus.getDefault().unregister(subscriber);
    // The third legend row posts the filter object "stopped".
    assertEquals("stopped", subscriber.event.getObject());

    // Emptying the list and posting the update must hide the status card and clear the legend; the
    // assertions follow the post directly, so they rely on the dashboard reacting during the post.
    VehicleDataManager.getInstance().setDataList(new ArrayList<>());
    EventBus.getDefault().post(new DataManagerEvent("VEHICLE_LIST_UPDATED"));
    assertEquals(View.GONE, view.findViewById(R.id.card_veh_status).getVisibility());
    assertEquals(0, legend.getChildCount());

    // Opened with no vehicles, then the list brings some: the card shows the chart as set up.
    View emptyAtStart = start().requireView();
    VehicleDataManager.getInstance().setDataList(vehicles);
    EventBus.getDefault().post(new DataManagerEvent("VEHICLE_LIST_UPDATED"));
    assertEquals(View.VISIBLE, emptyAtStart.findViewById(R.id.card_veh_status).getVisibility());
    PieChart later = emptyAtStart.findViewById(R.id.pie_chart);
    Bitmap drawn = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
    // Layout gives the chart a 200 by 200 box, so its centre is at 100,100 and its radius is at
    // most 100.
    later.layout(0, 0, 200, 200);
    later.draw(new Canvas(drawn));
    // The sampled pixel is 47 px right of centre; with a hole of 55% of the radius it falls inside
    // whenever the radius is above about 85 px (47 / 0.55 ≈ 85.5), so white here shows the hole
    // was drawn as configured.
    assertEquals("inside the 55% hole", Color.WHITE, drawn.getPixel(147, 100));
  }

  @Test public void verifyNumberAtMostEvery6hAndVerifyDriverOpensTheWebPage() {
    PreferenceHelper.getAppPrefs().put("is_phone_no_verified", false);
    // With the phone unverified, the first dashboard adds a child fragment tagged Dash; a second
    // one opened right after must not.
    DashboardFragment first = start();
    waitUntil(() -> first.getChildFragmentManager().findFragmentByTag("Dash") != null);
    DashboardFragment second = start();
    // The condition is always true, so the call matters only for the pass waitUntil makes before
    // returning, letting pending work of the second dashboard run before the lookup.
    waitUntil(() -> true);
    assertNull(second.getChildFragmentManager().findFragmentByTag("Dash"));
    second.requireView().findViewById(R.id.driver_layout).performClick();
    // The driver row must start an activity whose url extra equals the string resource.
    assertEquals(second.getString(R.string.parivahan_url),
        shadowOf(second.requireActivity()).getNextStartedActivity().getStringExtra("url"));
  }

  @Test public void bannerDeclinedOrShown() {
    // Points the API at a path under the test backend; the assertions below expect the banner
    // fetch there to end as a decline.
    ApiClient.setBaseUrl(TestSupport.backend().url() + "missing/");
    new BannerController(ApiClient.getApiService()).fetchBanners();
    // The controller reports through a sticky BannerEvent, so the result can be read afterwards
    // without a registered subscriber.
    waitUntil(() -> EventBus.getDefault().getStickyEvent(BannerEvent.class) != null);
    BannerEvent declined = EventBus.getDefault().getStickyEvent(BannerEvent.class);
    assertEquals("dashboard_banner_card_declined", declined.getMessage());
    // Opening a dashboard consumes the sticky decline: it toasts the event's object and removes
    // the sticky event.
    start();
    waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals(declined.getObject(), ShadowToast.getTextOfLatestToast());
    assertNull(EventBus.getDefault().getStickyEvent(BannerEvent.class));

    // Called before the second half, which expects a banner to load; the failing base URL set
    // above is not reset anywhere else in this test.
    TestSupport.backend();
    View view = start().requireView();
    waitUntil(() -> view.findViewById(R.id.bannerCV).getVisibility() == View.VISIBLE);
    Bitmap picture = ((BitmapDrawable) ((ImageView) view.findViewById(R.id.bannerIv)).getDrawable()).getBitmap();
    // Compares the top-left pixel of the loaded image with a fixed ARGB value.
    assertEquals(0xFFE67E22, picture.getPixel(0, 0));
  }

  /**
   * Looks in the dashboard's parent manager, the activity's, under the ANNOUNCEMENT_DIALOG tag;
   * the always-true wait runs first so a pending show or dismiss has settled.
   */
  private static Fragment announcement(Fragment dashboard) {
    waitUntil(() -> true);
    return dashboard.getParentFragmentManager().findFragmentByTag("ANNOUNCEMENT_DIALOG");
  }

  @Test public void announcementOncePerUser() throws Exception {
    // A known user who is not new is what lets the dashboard show the announcement.
    PreferenceHelper.getInstance().put("user_id", "1");
    PreferenceHelper.getInstance().put("is_new_user", false);
    DashboardFragment first = start();
    waitUntil(() -> announcement(first) != null);
    AnnouncementDialog dialog = (AnnouncementDialog) announcement(first);
    assertEquals(8, dialog.getRecyclerView().getAdapter().getItemCount());
    // The button dismisses the dialog; the next dashboard for the same user shows none, which is
    // the once-per-user rule.
    dialog.getButton().performClick();
    waitUntil(() -> announcement(first) == null);

    assertNull(announcement(start()));
  }

  @Test public void topStoriesShownAfterLoadHiddenOnFailure() {
    // The top stories section is expected only with this flag set to 1.
    FeatureFlagManager.getInstance().setFlag("Top Stories", 1);
    View root = start().requireView().findViewById(R.id.top_story_root);
    waitUntil(() -> root.getVisibility() == View.VISIBLE);
    assertEquals(3, ((RecyclerView) root.findViewById(R.id.rv_stories)).getAdapter().getItemCount());

    ApiClient.setBaseUrl(TestSupport.backend().url() + "missing/");
    ComponentFactory.getInstance().release();
    // Clears sticky events so nothing the first dashboard posted sticky reaches the second one.
    EventBus.getDefault().removeAllStickyEvents();
    View failed = start().requireView().findViewById(R.id.top_story_root);
    // The same article call again, queued after the dashboard's own: once it has failed, so has the dashboard's.
    Throwable[] failure = {null};
    new ArticleRepository(ApiClient.getApiService()).fetchArticles(new ResponseCallback<List<Article>>() {
      @Override public void onSuccess(List<Article> response) {}

      @Override public void onFailure(Throwable t) {
        failure[0] = t;
      }
    });
    waitUntil(() -> failure[0] != null);
    assertEquals(View.GONE, failed.getVisibility());
  }
}
