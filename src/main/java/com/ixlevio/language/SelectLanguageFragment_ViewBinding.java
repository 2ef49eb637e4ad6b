/*
 * Assigns the language list, the heading and the continue button of a SelectLanguageFragment from
 * a source view, and nulls them again on unbind. Each lookup is required and typed, so a missing
 * or mistyped view throws during construction.
 */
package com.ixlevio.language;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faveotrack.R;

public class SelectLanguageFragment_ViewBinding implements Unbinder {
    private SelectLanguageFragment target;

    public SelectLanguageFragment_ViewBinding(SelectLanguageFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_language, "field 'recyclerView'", RecyclerView.class);
        target.langHeadTextView = Utils.findRequiredViewAsType(source, R.id.select_language_text, "field 'langHeadTextView'", TextView.class);
        target.buttonContinue = Utils.findRequiredViewAsType(source, R.id.button_continue, "field 'buttonContinue'", Button.class);
    }

    @Override
    public void unbind() {
        SelectLanguageFragment target = this.target;
        // A second unbind finds target null and throws; clearing it before the fields is what
        // makes this check work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.langHeadTextView = null;
        target.buttonContinue = null;
    }
}
