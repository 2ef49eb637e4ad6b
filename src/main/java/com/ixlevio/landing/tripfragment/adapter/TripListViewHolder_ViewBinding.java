/*
 * Looks up the five TextViews of a trip list row by id and stores them in TripListViewHolder's
 * fields; unbind sets them back to null.
 */
package com.ixlevio.landing.tripfragment.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faveotrack.R;

public class TripListViewHolder_ViewBinding implements Unbinder {
    private TripListViewHolder target;

    public TripListViewHolder_ViewBinding(TripListViewHolder target, View source) {
        this.target = target;

        // Uses the same ids as the route row binding, so this row layout must also declare
        // expenditure, name, start_point, end_point and budget; a missing or wrongly typed view
        // throws.
        target.expenditure = Utils.findRequiredViewAsType(source, R.id.expenditure, "field 'expenditure'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.startPoint = Utils.findRequiredViewAsType(source, R.id.start_point, "field 'startPoint'", TextView.class);
        target.endPoint = Utils.findRequiredViewAsType(source, R.id.end_point, "field 'endPoint'", TextView.class);
        target.budget = Utils.findRequiredViewAsType(source, R.id.budget, "field 'budget'", TextView.class);
    }

    @Override
    public void unbind() {
        TripListViewHolder target = this.target;
        // Throws on a repeat call, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.expenditure = null;
        target.name = null;
        target.startPoint = null;
        target.endPoint = null;
        target.budget = null;
    }
}
