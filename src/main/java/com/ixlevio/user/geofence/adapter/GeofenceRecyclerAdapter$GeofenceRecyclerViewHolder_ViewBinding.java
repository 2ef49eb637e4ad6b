/*
 * Finds a geofence row's two TextViews in its item view and assigns them to the holder's fields.
 * The lookup throws, with the field named in the message, when a view is absent or of another
 * type. unbind only drops this binding's reference to the holder.
 */
package com.ixlevio.user.geofence.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faveotrack.R;

/**
 * Binds the name and date views of one geofence row.
 */
public class GeofenceRecyclerAdapter$GeofenceRecyclerViewHolder_ViewBinding implements Unbinder {
    private GeofenceRecyclerAdapter.GeofenceRecyclerViewHolder target;

    public GeofenceRecyclerAdapter$GeofenceRecyclerViewHolder_ViewBinding(GeofenceRecyclerAdapter.GeofenceRecyclerViewHolder target, View source) {
        this.target = target;

        target.geofenceName = Utils.findRequiredViewAsType(source, R.id.geofence_name, "field 'geofenceName'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
