/*
 * Connects the trips screen's views (a recycler, a PieChart, a search view and four sort controls)
 * to TripFragmentViewHolder by id, and unbind releases them. Binding must come before the holder
 * uses any of these fields, and after unbind they are null.
 */
package com.ixlevio.landing.tripfragment.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faveotrack.R;
import com.github.mikephil.charting.charts.PieChart;

public class TripFragmentViewHolder_ViewBinding implements Unbinder {
  private TripFragmentViewHolder target;

  public TripFragmentViewHolder_ViewBinding(TripFragmentViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent in source or the view is not
    // the requested class, so tripPieChart must be a PieChart and the sort ids LinearLayouts.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.trips_recycler, "field 'recyclerView'", RecyclerView.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.tripPieChart, "field 'pieChart'", PieChart.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.sortByHaltTime = Utils.findRequiredViewAsType(source, R.id.sort_by_halt_time, "field 'sortByHaltTime'", LinearLayout.class);
    target.sortByRouteName = Utils.findRequiredViewAsType(source, R.id.sort_by_route_name, "field 'sortByRouteName'", LinearLayout.class);
    target.sortByExpense = Utils.findRequiredViewAsType(source, R.id.sort_by_expense, "field 'sortByExpense'", LinearLayout.class);
    target.sortByDistanceTravelled = Utils.findRequiredViewAsType(source, R.id.sort_by_distance_travelled, "field 'sortByDistanceTravelled'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can be cleared after target is reset; a second call finds
    // null and throws.
    TripFragmentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.pieChart = null;
    target.searchView = null;
    target.sortByHaltTime = null;
    target.sortByRouteName = null;
    target.sortByExpense = null;
    target.sortByDistanceTravelled = null;
  }
}
