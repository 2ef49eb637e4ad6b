/*
 * Connects each of DashboardFragment's thirteen view fields to its view in the given layout by id,
 * and nulls them all on unbind. Every lookup uses a required variant that throws when the id is
 * absent. The typed variant also checks the view's class. The layout must therefore contain each
 * of these views, even those whose sections a feature flag keeps hidden, such as the offer grid.
 */
package com.ixlevio.landing.dashboard.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faveotrack.R;
import com.github.mikephil.charting.charts.PieChart;
import com.ixlevio.common.widget.infiniteviewpager.InfiniteViewPager;

public class DashboardFragment_ViewBinding implements Unbinder {
  private DashboardFragment target;

  /**
   * The string argument names the field in the error thrown when a view is missing or has the
   * wrong type.
   */
  public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
    this.target = target;

    target.offerPager = Utils.findRequiredViewAsType(source, R.id.offer_pager, "field 'offerPager'", InfiniteViewPager.class);
    target.fuelWidget = Utils.findRequiredViewAsType(source, R.id.fuel_widget, "field 'fuelWidget'", LinearLayout.class);
    target.konfettiView = Utils.findRequiredViewAsType(source, R.id.viewKonfetti, "field 'konfettiView'", nl.dionsegijn.konfetti.KonfettiView.class);
    target.driverCard = Utils.findRequiredViewAsType(source, R.id.driver_layout, "field 'driverCard'", CardView.class);
    target.gvOffers = Utils.findRequiredViewAsType(source, R.id.grid_offers, "field 'gvOffers'", RecyclerView.class);
    // Looked up without a type check because the field is declared as a plain View.
    target.topStoryView = Utils.findRequiredView(source, R.id.top_story_root, "field 'topStoryView'");
    target.dashboardCards = Utils.findRequiredViewAsType(source, R.id.dashboard_cards, "field 'dashboardCards'", LinearLayout.class);
    target.gridLayout = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'gridLayout'", androidx.constraintlayout.widget.ConstraintLayout.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pieChart'", PieChart.class);
    target.vehicleStatusCard = Utils.findRequiredViewAsType(source, R.id.card_veh_status, "field 'vehicleStatusCard'", CardView.class);
    target.legendLayout = Utils.findRequiredViewAsType(source, R.id.ll_legend, "field 'legendLayout'", LinearLayout.class);
    target.bannerCv = Utils.findRequiredViewAsType(source, R.id.bannerCV, "field 'bannerCv'", CardView.class);
    target.bannerIv = Utils.findRequiredViewAsType(source, R.id.bannerIv, "field 'bannerIv'", AppCompatImageView.class);
  }

  /**
   * Unbind may run only once. target is nulled before the fields are cleared, so a second call
   * throws IllegalStateException instead of clearing again.
   */
  @Override public void unbind() {
    DashboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offerPager = null;
    target.fuelWidget = null;
    target.konfettiView = null;
    target.driverCard = null;
    target.gvOffers = null;
    target.topStoryView = null;
    target.dashboardCards = null;
    target.gridLayout = null;
    target.pieChart = null;
    target.vehicleStatusCard = null;
    target.legendLayout = null;
    target.bannerCv = null;
    target.bannerIv = null;
  }
}
