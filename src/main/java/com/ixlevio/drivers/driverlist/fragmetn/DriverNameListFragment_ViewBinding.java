/*
 * Holds the fragment's list and confirm button, each looked up by id from the inflated layout and
 * required to exist. unbind clears both fields and the target. A second unbind throws because the
 * target is already null.
 */
package com.ixlevio.drivers.driverlist.fragmetn;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faveotrack.R;

public class DriverNameListFragment_ViewBinding implements Unbinder {
    private DriverNameListFragment target;

    public DriverNameListFragment_ViewBinding(DriverNameListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.button = Utils.findRequiredViewAsType(source, R.id.one_button, "field 'button'", Button.class);
    }

    @Override
    public void unbind() {
        DriverNameListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.button = null;
    }
}
