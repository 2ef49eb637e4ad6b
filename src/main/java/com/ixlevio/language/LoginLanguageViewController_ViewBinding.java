/*
 * Binds five language TextViews of a LoginLanguageViewController to the views of a source layout
 * and clears them again. The constructor looks up each view by ID as a required TextView. unbind
 * drops the target first, so a second unbind throws.
 */
package com.ixlevio.language;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faveotrack.R;

public class LoginLanguageViewController_ViewBinding implements Unbinder {
    private LoginLanguageViewController target;

    public LoginLanguageViewController_ViewBinding(LoginLanguageViewController target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the ID is missing or the view is not a TextView; the
        // quoted field name appears in that error message.
        target.hindiTextView = Utils.findRequiredViewAsType(source, R.id.hindi_textview, "field 'hindiTextView'", TextView.class);
        target.englishTextView = Utils.findRequiredViewAsType(source, R.id.english_textview, "field 'englishTextView'", TextView.class);
        target.tamilTextView = Utils.findRequiredViewAsType(source, R.id.tamil_textview, "field 'tamilTextView'", TextView.class);
        target.gujratiTextView = Utils.findRequiredViewAsType(source, R.id.gujrati, "field 'gujratiTextView'", TextView.class);
        target.moreTextView = Utils.findRequiredViewAsType(source, R.id.more_textview, "field 'moreTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginLanguageViewController target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be garbage collected once their layout is gone.
        target.hindiTextView = null;
        target.englishTextView = null;
        target.tamilTextView = null;
        target.gujratiTextView = null;
        target.moreTextView = null;
    }
}
