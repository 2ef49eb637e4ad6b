/*
 * Holds the trips list, its PieChart from the MPAndroidChart library, the search field and four
 * sort triggers. The fields are package-private so that ButterKnife can assign them. Each ID must
 * be present in the bound layout, or binding throws.
 */
package com.ixlevio.landing.tripfragment.fragment;

import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.faveotrack.R;
import com.github.mikephil.charting.charts.PieChart;

/**
 * Views of the trips screen; ButterKnife.bind(holder, view) fills them.
 */
public class TripFragmentViewHolder {
    @BindView(R.id.trips_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.tripPieChart)
    PieChart pieChart;

    @BindView(R.id.search_view)
    SearchView searchView;

    @BindView(R.id.sort_by_halt_time)
    LinearLayout sortByHaltTime;

    @BindView(R.id.sort_by_route_name)
    LinearLayout sortByRouteName;

    @BindView(R.id.sort_by_expense)
    LinearLayout sortByExpense;

    @BindView(R.id.sort_by_distance_travelled)
    LinearLayout sortByDistanceTravelled;
}
