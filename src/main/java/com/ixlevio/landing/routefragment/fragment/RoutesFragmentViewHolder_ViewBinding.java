/*
 * Wires a routes screen's recycler, three sort controls and search view into
 * RoutesFragmentViewHolder by id; unbind drops these references so the holder no longer holds the
 * views.
 */
package com.ixlevio.landing.routefragment.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faveotrack.R;

public class RoutesFragmentViewHolder_ViewBinding implements Unbinder {
  private RoutesFragmentViewHolder target;

  public RoutesFragmentViewHolder_ViewBinding(RoutesFragmentViewHolder target, View source) {
    this.target = target;

    // Every id must be present in source with the expected type, otherwise the lookup throws
    // IllegalStateException naming the field, so layout changes must keep these ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.route_recycler, "field 'recyclerView'", RecyclerView.class);
    target.sortBudget = Utils.findRequiredViewAsType(source, R.id.sort_by_budget, "field 'sortBudget'", LinearLayout.class);
    target.sortNames = Utils.findRequiredViewAsType(source, R.id.sort_by_name, "field 'sortNames'", LinearLayout.class);
    target.sortTripCount = Utils.findRequiredViewAsType(source, R.id.sort_by_trip_count, "field 'sortTripCount'", LinearLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    RoutesFragmentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling fields makes any later unbind throw instead of running twice.
    this.target = null;

    target.recyclerView = null;
    target.sortBudget = null;
    target.sortNames = null;
    target.sortTripCount = null;
    target.searchView = null;
  }
}
