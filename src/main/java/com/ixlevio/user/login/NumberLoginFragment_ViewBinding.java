/*
 * Sets NumberLoginFragment's languageLayout from the inflated view, throwing with the field named
 * when the id is missing or not a LinearLayout. unbind nulls that field, and a second call throws.
 */
package com.ixlevio.user.login;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faveotrack.R;

public class NumberLoginFragment_ViewBinding implements Unbinder {
    private NumberLoginFragment target;

    public NumberLoginFragment_ViewBinding(NumberLoginFragment target, View source) {
        this.target = target;

        target.languageLayout = Utils.findRequiredViewAsType(source, R.id.languageLayout, "field 'languageLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NumberLoginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.languageLayout = null;
    }
}
