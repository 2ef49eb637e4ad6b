/*
 * Fills AppUpdateDialog's laterButton and okButton from the dialog view by id, matching its
 * @BindView fields; unbind nulls both and throws if already called.
 */
package com.ixlevio.landing.updater;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faveotrack.R;

public class AppUpdateDialog_ViewBinding implements Unbinder {
    private AppUpdateDialog target;

    public AppUpdateDialog_ViewBinding(AppUpdateDialog target, View source) {
        this.target = target;

        // Both buttons are required; a missing id in dialog_update or a non-Button view throws
        // IllegalStateException.
        target.laterButton = Utils.findRequiredViewAsType(source, R.id.later_button, "field 'laterButton'", Button.class);
        target.okButton = Utils.findRequiredViewAsType(source, R.id.ok_button, "field 'okButton'", Button.class);
    }

    @Override
    public void unbind() {
        AppUpdateDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.laterButton = null;
        target.okButton = null;
    }
}
