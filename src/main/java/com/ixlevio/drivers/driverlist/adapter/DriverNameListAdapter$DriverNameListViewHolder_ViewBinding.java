/*
 * Holds the row holder's name text and radio button, both looked up from the row view. Each is
 * required, so a missing id fails at bind time. unbind clears both fields and the stored target.
 */
package com.ixlevio.drivers.driverlist.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faveotrack.R;

public class DriverNameListAdapter$DriverNameListViewHolder_ViewBinding implements Unbinder {
    private DriverNameListAdapter.DriverNameListViewHolder target;

    public DriverNameListAdapter$DriverNameListViewHolder_ViewBinding(DriverNameListAdapter.DriverNameListViewHolder target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.text, "field 'name'", TextView.class);
        target.radioButton = Utils.findRequiredViewAsType(source, com.faveotrack.R.id.radio_button, "field 'radioButton'", RadioButton.class);
    }

    @Override
    public void unbind() {
        DriverNameListAdapter.DriverNameListViewHolder target = this.target;
        // target is nulled on the first unbind, so a second call lands here and throws instead of
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.radioButton = null;
    }
}
