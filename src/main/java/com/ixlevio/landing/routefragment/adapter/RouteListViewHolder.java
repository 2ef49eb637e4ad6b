/*
 * The fields stay package-private because ButterKnife's binding assigns them directly. Binding
 * throws if the row lacks any of these IDs.
 */
package com.ixlevio.landing.routefragment.adapter;

import android.widget.TextView;

import butterknife.BindView;

import com.faveotrack.R;

/**
 * Views of one route row; ButterKnife.bind(holder, row) fills them.
 */
public class RouteListViewHolder {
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
