/*
 * Builds and drives the dashboard screen. setupController binds the views, creates the card
 * controllers and sets up the sections that feature flags allow. It may then prompt for phone
 * verification and start banner fetches. Vehicle statistics from DashboardViewModel feed a pie
 * chart and a clickable legend, which are rebuilt when a vehicle list update arrives. EventBus
 * delivers banners, campaigns, database readiness and fuel request results while the fragment is
 * registered between onStart and onStop. Sticky banner and campaign events are removed once
 * handled, and the card controllers with a cancel method are cancelled in onDestroyView.
 */
package com.ixlevio.landing.dashboard.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.faveotrack.R;
import com.github.mikephil.charting.charts.PieChart;
import com.ixlevio.announcement.AnnouncementDialog;
import com.ixlevio.announcement.AnnouncementUtil;
import com.ixlevio.app.common.inapp.InAppManager;
import com.ixlevio.app.dashboard.DashboardViewModel;
import com.ixlevio.app.dashboard.banner.BannerController;
import com.ixlevio.app.dashboard.event.BannerEvent;
import com.ixlevio.app.tracking.driver.DriverVerificationTracker;
import com.ixlevio.common.base.BaseFragment;
import com.ixlevio.common.widget.infiniteviewpager.InfiniteViewPager;
import com.ixlevio.core.analytics.EventLogger;
import com.ixlevio.core.config.feature.FeatureFlagManager;
import com.ixlevio.core.db.DatabaseEvent;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.core.navigation.ActivityNavigator;
import com.ixlevio.core.preferences.PreferenceHelper;
import com.ixlevio.core.preferences.PreferenceKeys;
import com.ixlevio.core.utils.AppUtils;
import com.ixlevio.core.vehiclefilter.VehicleFilterEvent;
import com.ixlevio.fuel.FuelEvent;
import com.ixlevio.fuel.widget.FuelWidgetController;
import com.ixlevio.initlializer.notify.DataManagerEvent;
import com.ixlevio.landing.dashboard.controller.dashboardcards.AssetLocatorController;
import com.ixlevio.landing.dashboard.controller.dashboardcards.PerformanceAssetController;
import com.ixlevio.landing.dashboard.controller.offercard.OfferGridAdapter;
import com.ixlevio.landing.dashboard.controller.offercard.OfferPagerController;
import com.ixlevio.landing.dashboard.controller.topstories.TopStoryController;
import com.ixlevio.landing.dashboard.model.VehicleStatsModel;
import com.ixlevio.landing.dashboard.wallet.WalletController;
import com.ixlevio.landing.landingdashboard.model.BannerResponse;
import com.ixlevio.landing.landingdashboard.model.DashboardBanners;
import com.ixlevio.network.api.ApiClient;
import com.ixlevio.notification.InAppEventBus;
import com.ixlevio.user.data.UserHttpApiService;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own click listener, and onClick tells clicks apart by view id.
 */
public class DashboardFragment extends BaseFragment
  implements View.OnClickListener {
  /**
   * Created in setupController and cancelled in onDestroyView, which checks for null first, as it
   * does for assetLocatorController and fuelWidgetController.
   */
  PerformanceAssetController performanceAssetController;
  AssetLocatorController assetLocatorController;
  /**
   * Set by injection in onCreateView, as are announcementManager, userDataManager and
   * bannerController. It opens the driver verification page and shows the phone verification
   * dialog.
   */
  ActivityNavigator verifyHelper;
  AnnouncementUtil announcementManager;
  UserHttpApiService userDataManager;
  /**
   * Rebuilt into dashboardCards again whenever a whole_db_set database event arrives.
   */
  WalletController walletController;
  @BindView(R.id.offer_pager) InfiniteViewPager offerPager;
  @BindView(R.id.fuel_widget) LinearLayout fuelWidget;
  @BindView(R.id.bannerCV) CardView bannerCv;
  @BindView(R.id.bannerIv) AppCompatImageView bannerIv;
  @BindView(R.id.viewKonfetti) nl.dionsegijn.konfetti.KonfettiView konfettiView;
  @BindView(R.id.grid_layout)
  androidx.constraintlayout.widget.ConstraintLayout gridLayout;
  /**
   * Root of the top stories section, handed to TopStoryController when its flag is on.
   */
  @BindView(R.id.top_story_root) View topStoryView;
  @BindView(R.id.driver_layout)
  CardView driverCard;
  @BindView(R.id.grid_offers)
  RecyclerView gvOffers;
  @BindView(R.id.dashboard_cards)
  LinearLayout dashboardCards;
  @BindView(R.id.pie_chart)
  PieChart pieChart;

  @BindView(R.id.card_veh_status)
  CardView vehicleStatusCard;

  @BindView(R.id.ll_legend)
  LinearLayout legendLayout;

  /**
   * Stays null unless the MARKET_PLACE_GRID flag is on, and refreshOffers checks for that.
   */
  private OfferGridAdapter offerAdapter;
  private FuelWidgetController fuelWidgetController;
  /**
   * Obtained in onCreate, before any view exists, so the setup code can already read vehicle
   * counts and stats. Its scope is this fragment.
   */
  private DashboardViewModel dashboardViewModel;
  BannerController bannerController;

  private void processBanners(List<BannerResponse> banners) {
    // For an empty list nothing is fetched, and the banner card keeps whatever visibility it
    // already had.
    if (banners.isEmpty()) return;
    // The first banner's picture is fetched off the main thread, then shown in the banner card.
    String url = ApiClient.getBaseUrl() + banners.get(0).imageUrl;
    // A separate thread is used because Android does not allow network reads on the main thread.
    new Thread(() -> {
      Bitmap picture = null;
      // try-with-resources closes the stream whether or not decoding succeeds. decodeStream
      // returns null for data it cannot decode, and that is handled the same as a failed read.
      try (InputStream stream = new URL(url).openStream()) {
        picture = BitmapFactory.decodeStream(stream);
      } catch (IOException ignored) {
        // No picture: the card stays hidden.
      }
      // Copied into an effectively final local so the posted lambda can capture it.
      Bitmap shown = picture;
      // Views may be changed only on the main thread, so the bitmap is handed over through
      // bannerIv.post.
      if (shown != null) bannerIv.post(() -> {
        bannerIv.setImageBitmap(shown);
        bannerCv.setVisibility(View.VISIBLE);
      });
    }).start();
  }


  private void setupDriverClick() {
    // Only the driver card is given this listener, so onClick needs just that one case.
    driverCard.setOnClickListener(this);
  }
  private void setupDashboardSections() {
    // The chart is set up even without vehicles, for those that a later list update brings.
    setupPieChart();
    // The vehicle status card is shown only when there are vehicles
    if(dashboardViewModel.getVehicleCount() ==0)
      vehicleStatusCard.setVisibility(View.GONE);
      else{
      vehicleStatusCard.setVisibility(View.VISIBLE);
      populateLegend();
    }

    // Each flag is checked on its own. The TopStoryController and OfferPagerController created
    // here are not kept in fields.
    if (FeatureFlagManager.getInstance().isEnabled("Top Stories"))
      new TopStoryController(topStoryView);
    if (FeatureFlagManager.getInstance().isEnabled("MARKET_PLACE_GRID"))
      setupOfferGrid();
    if (FeatureFlagManager.getInstance().isEnabled("MARKET_PLACE_BANNER"))
      new OfferPagerController(offerPager, getChildFragmentManager(), "Dashboard");

  }


  public static DashboardFragment newInstance() {
    // No arguments bundle is set. State comes from injection and the view model.
    return new DashboardFragment();
  }

  private void refreshVehicleData() {
    // Unlike the first setup, this redraws the chart and rebuilds the legend even when the count
    // is zero.
    vehicleStatusCard.setVisibility(dashboardViewModel.getVehicleCount() == 0 ? View.GONE : View.VISIBLE);
    updatePieChart();
    populateLegend();
  }

  private void showConfetti() {
    // Colours come from six resource colours. Particles fly in any direction from 0 to 359
    // degrees, at speeds between 1 and 5, and fade out with a time to live of 10000 ms. They are
    // rectangles or circles of size 12, with 5f as the second Size argument.
    ParticleSystem party = konfettiView.build();
    party.addColors(new int[] {
      getResources().getColor(R.color.alerttext_orange),
      getResources().getColor(R.color.overspeeding_bg),
      getResources().getColor(R.color.stopped_bg),
      getResources().getColor(R.color.dark_sky_blue_two),
      getResources().getColor(R.color.success_bullet),
      getResources().getColor(R.color.greenish_teal) });
    party.setDirection(0.0, 359.0);
    party.setSpeed(1.0f, 5f);
    party.setFadeOutEnabled(true);
    party.setTimeToLive(10000L);
    party.addShapes(new Shape[] { Shape.RECT, Shape.CIRCLE });
    party.addSizes(new Size[] { new Size(12, 5f) });
    // Particles start above the top edge at y = -50, across a horizontal range that begins at x =
    // -50.
    party.setPosition(-50f, konfettiView.getHeight() + 50f, -50f, -50f);
    // Emits 500 particles per second for 25000 ms, so about 12500 particles in all.
    party.streamFor(500, 25000L);
  }

  private void populateLegend() {
    // Old entries are removed first, so a repeat call from refreshVehicleData rebuilds the legend
    // instead of appending to it.
    legendLayout.removeAllViews();
    LayoutInflater inflater = LayoutInflater.from(getContext());

    for (VehicleStatsModel vehicleStatsModel : dashboardViewModel.getVehicleStats(getResources())) {
      // With attachToRoot false the row gets legendLayout's layout params but is not attached. It
      // is added explicitly at the end of the loop.
      View legendView = inflater.inflate(R.layout.item_veh_stats, legendLayout, false);

      TextView legendText = legendView.findViewById(R.id.tv_vehicle_status);
      CardView colorBox = legendView.findViewById(R.id.cv_color_box);

      legendText.setText(vehicleStatsModel.getStatus());
      colorBox.setCardBackgroundColor(vehicleStatsModel.getColor());

      // Clicking a legend entry posts a filter event for its status
      legendView.setOnClickListener(v ->
        EventBus.getDefault().post(new VehicleFilterEvent(vehicleStatsModel.getName(),vehicleStatsModel.getType()))
      );

      legendLayout.addView(legendView);
    }
  }

  private void setupOfferGrid() {
    // The grid container is made visible only here, so the grid shows only when the
    // MARKET_PLACE_GRID flag is on.
    gridLayout.setVisibility(View.VISIBLE);

    // Three columns of offers.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
    gvOffers.setLayoutManager(gridLayoutManager);

    offerAdapter = new OfferGridAdapter(getChildFragmentManager(), "Dashboard");
    gvOffers.setAdapter(offerAdapter);
  }
  private void updatePieChart() {
    pieChart.setCenterText(dashboardViewModel.getCenterText(getResources()));
    pieChart.setData(dashboardViewModel.getPieData(getResources()));

    // invalidate asks the chart to redraw with the new center text and data.
    pieChart.invalidate();
  }
  private void showWelcomeIfNew() {
    PreferenceHelper preferenceHelper = PreferenceHelper.getUserPrefs();
    // The body runs only when is_new_user is false and this user's announcement flag is unset. The
    // flag key includes the user id, so each user on the device sees it once. For example, the
    // first menu build for a user shows the dialog and confetti and stores true, and later builds
    // skip both.
    if (!preferenceHelper.get("is_new_user", false)
      && !PreferenceHelper.getUserPrefs().get(PreferenceKeys.announcementShownKey(AppUtils.getUserId()), false)) {
      showAnnouncementDialog();
      showConfetti();
      PreferenceHelper.getUserPrefs().put(PreferenceKeys.announcementShownKey(AppUtils.getUserId()), true);
    }
  }

  private void setupPieChart() {
    pieChart.getDescription().setEnabled(false);
    // Resets any zoom or offset in the chart's viewport.
    pieChart.getViewPortHandler().fitScreen();

    // A value close to 1 makes a flung chart slow down gradually rather than stop at once.
    pieChart.setDragDecelerationFrictionCoef(0.95f);
    pieChart.setDrawHoleEnabled(true);
    pieChart.setHoleColor(Color.WHITE);
    // The hole covers 55 percent of the radius, leaving a ring with room for the center text.
    pieChart.setHoleRadius(55f);
    pieChart.setDrawCenterText(true);

    // Taps do not highlight slices, and highlightValues(null) clears any existing highlight.
    pieChart.setHighlightPerTapEnabled(false);

    pieChart.getLegend().setEnabled(false);
    pieChart.setDrawEntryLabels(false);

    pieChart.highlightValues(null);
    // Data loading and the 1400 ms animation on both axes are deferred through the chart's message
    // queue, after the current setup pass.
    pieChart.post(() -> {
      updatePieChart();
      pieChart.animateXY(1400, 1400);
    });
  }

  private void showAnnouncementDialog() {
    // The tag lets the shown dialog be found again in that fragment manager.
    AnnouncementDialog.Companion.newInstance().show(getFragmentManager(), "ANNOUNCEMENT_DIALOG");
  }



  public void refreshOffers(String category) {
    // A null adapter means the offer grid was never set up, and the category is then ignored.
    if (offerAdapter == null) return;
    offerAdapter.setCategory(category);
  }
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void observeVehicleListChanges(DataManagerEvent event) {
    // The view model's stats are refreshed before the redraw, so the chart and legend read the new
    // values. Runs on the main thread because it changes views.
    if ("VEHICLE_LIST_UPDATED".equals(event.getMessage())) {
      dashboardViewModel.refreshVehicleStats();
      refreshVehicleData();
    }
  }


  /**
   * Sticky, so a banner event posted before this fragment registers in onStart is still delivered
   * when it registers.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onBannerEvent(BannerEvent event) {
    // A message that matches no case is ignored, but the event is still removed below.
    switch (event.getMessage()) {
      case "dashboard_banner_card_received":
        DashboardBanners dcBanners = (DashboardBanners) event.getObject();
        if (dcBanners != null) {
          processBanners(dcBanners.getBanners());
        }
        break;
      case "dashboard_banner_card_declined":
        // The event object is cast to String and used as the toast text. Any other type would
        // throw ClassCastException.
        Toast.makeText(getContext(), (String) event.getObject(), Toast.LENGTH_SHORT).show();
        break;
    }
    // Consume the sticky event so it is not delivered again
    EventBus.getDefault().removeStickyEvent(event);
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onCampaignEvent(InAppEventBus event) {
    // As with banners, the campaign event is removed after any message, whether or not the notice
    // was shown.
    switch (event.getMessage()) {
      case "dashboard_campaign_received":
        if (InAppManager.shouldShowInApp(0))
          showInAppNotif(R.id.inAppNotifContainer, "Dashboard");
        break;
    }
    EventBus.getDefault().removeStickyEvent(event);
  }

  /**
   * Search is not used on this screen, and onPrepareOptionsMenu hides the search item.
   */
  @Override public void initSearch(SearchView search) {

  }

  @Override
public void onClick(View view) {
    switch (view.getId()){
      case R.id.driver_layout:
        EventLogger.logEvent("Dashboard_Open_Verify_Driver");
        // Opens a web view with the URL and title from string resources. The event log and the
        // tracker each record the same click.
        verifyHelper.openWebView(getActivity(),getString(R.string.parivahan_url), getString(R.string.verify_driver));
        DriverVerificationTracker.Companion.trackVerifyDriverClick("Dashboard");
        break;
    }

  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    dashboardViewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // The welcome check is tied to menu creation, which setHasOptionsMenu(true) enables. It can
    // run again whenever the menu is rebuilt, and the per-user flag stops a repeat.
    if (announcementManager.isFeatureEnabled()) {
      showWelcomeIfNew();
    }
  }

  @Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Injection comes before setupUI builds the layout. The component is cleared again in
    // onDestroyView, so each new view asks ComponentFactory for it once more.
    ComponentFactory.getInstance().getDashboardComponent().inject(this);
    setHasOptionsMenu(true);
    return setupUI(inflater, container, R.layout.fragment_dashboard);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDashBoardEvent(DatabaseEvent event) {
    switch (event.getMessage()) {
      case "whole_db_set":
        // The null check covers this event arriving before setupController has created the wallet
        // controller.
        if(walletController!=null)
          walletController.bind(dashboardCards,getChildFragmentManager());
        break;
    }
  }
  @Override public void onDestroyView() {
    super.onDestroyView();
    // Clearing happens together with the view, matching the injection done in onCreateView.
    ComponentFactory.getInstance().clearDashboardComponent();
    if (performanceAssetController != null) {
      performanceAssetController.cancel();
    }
    if (assetLocatorController != null) {
      assetLocatorController.cancel();
    }
    if (fuelWidgetController != null) {
      fuelWidgetController.cancel();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(FuelEvent event) {
    // Only gps_applied_success is acted on, and other fuel messages are ignored.
    switch (event.getMessage()) {
      case "gps_applied_success":
        showSuccessMessage(getString(R.string.request_sent_successfully));
        break;
    }
  }

  @Override public void onMenuItemActionCollapse() {

  }

  @Override public void onMenuItemActionExpand() {

  }

  @Override public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    menu.findItem(R.id.action_search).setVisible(false);
  }

  @Override public void onSaveInstanceState(Bundle outState) {

  }

  @Override public void onStart() {
    super.onStart();
    // Events posted while the fragment is stopped are missed unless they are sticky, as the banner
    // and campaign events are.
    EventBus.getDefault().register(this);
  }

  @Override public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // On each new view the in-app notice is either shown in its container or dismissed.
    if (InAppManager.shouldShowInApp(0))
      showInAppNotif(R.id.inAppNotifContainer, "Dashboard");
    else {
      dismissInAppIfFinished();
    }
  }

  @Override public String getScreenName() {
    return "Dashboard";
  }

  @Override protected void setupController(View view) {
    // Binding must come first, because the controllers and setup helpers below read the bound
    // views.
    ButterKnife.bind(this, view);

    performanceAssetController =
      new PerformanceAssetController(view, getChildFragmentManager(), getLayoutInflater());
    walletController = new WalletController(dashboardCards, getChildFragmentManager());
    assetLocatorController = new AssetLocatorController(view, getActivity());
    fuelWidgetController = new FuelWidgetController(fuelWidget);



    setupDriverClick();
    setupDashboardSections();

    // Ask for phone verification at most once every six hours
    if(isSafe()) {
      final PreferenceHelper preferenceHelper = PreferenceHelper.getAppPrefs();
      // A missing timestamp reads as 0, so an unverified number is prompted at once the first
      // time. For example, if the dialog was last shown at T, then at T plus 5 h the check fails
      // and nothing happens. At T plus 7 h the dialog shows and the new time is stored.
      if (
        !preferenceHelper.get("is_phone_no_verified",false) &&
          (System.currentTimeMillis() - preferenceHelper.get("last_timestamp_verify_number_dialog",0L) > TimeUnit.HOURS. toMillis(6))
        ) {
        verifyHelper.showVerifyNumberDialog(getChildFragmentManager(), "Dash");
        preferenceHelper.put("last_timestamp_verify_number_dialog",System.currentTimeMillis());
      }
    }
    // Fetches are skipped while a BannerEvent is still held sticky, because onBannerEvent delivers
    // that event once this fragment registers.
    if (EventBus.getDefault().getStickyEvent(BannerEvent.class) == null) {
      this.bannerController.fetchBanners();
    }
    // Banner cards are also skipped while an in-app message is active.
    if (!InAppManager.isInAppActive() && EventBus.getDefault().getStickyEvent(BannerEvent.class) == null) {
      bannerController.fetchBannerCards();
    }
  }
}
