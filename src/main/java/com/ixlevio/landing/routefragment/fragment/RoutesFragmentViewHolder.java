/*
 * Holds the route list, the search field and the three sort triggers of the routes screen. The
 * fields are package-private so that ButterKnife can assign them. Every ID is required, so binding
 * a layout that lacks one throws.
 */
package com.ixlevio.landing.routefragment.fragment;

import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.faveotrack.R;

/**
 * Views of the routes screen; ButterKnife.bind(holder, view) fills them.
 */
public class RoutesFragmentViewHolder {
    @BindView(R.id.route_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.sort_by_budget)
    LinearLayout sortBudget;

    @BindView(R.id.sort_by_name)
    LinearLayout sortNames;

    @BindView(R.id.sort_by_trip_count)
    LinearLayout sortTripCount;

    @BindView(R.id.search_view)
    SearchView searchView;
}
