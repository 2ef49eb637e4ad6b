/*
 * Holds the same five fields as a route row. They are package-private so that ButterKnife can
 * write them, and every ID must exist in the bound row.
 */
package com.ixlevio.landing.tripfragment.adapter;

import android.widget.TextView;

import butterknife.BindView;

import com.faveotrack.R;

/**
 * Views of one trip row; ButterKnife.bind(holder, row) fills them.
 */
public class TripListViewHolder {
    @BindView(R.id.expenditure)
    TextView expenditure;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.start_point)
    TextView startPoint;

    @BindView(R.id.end_point)
    TextView endPoint;

    @BindView(R.id.budget)
    TextView budget;
}
