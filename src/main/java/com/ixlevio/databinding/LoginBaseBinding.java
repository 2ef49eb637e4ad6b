/*
 * Looks up the number-login screen's views once, in the constructor, and exposes them as final
 * fields. PlainBinding binds no values, so callers set every text and listener on these views
 * themselves.
 */
package com.ixlevio.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.faveotrack.R;

/**
 * Binding of fragment_number_login (hand-written; the layout has no variables).
 */
public class LoginBaseBinding extends PlainBinding {
    public final View loginButton;
    public final EditText etNumber;
    public final View progressBar;
    public final TextView actionCallValue;
    public final TextView actionEmailValue;
    public final View footerText;

    public LoginBaseBinding(DataBindingComponent component, View root) {
        super(component, root);
        // findViewById returns null for an id absent from the inflated layout, and the field would
        // then stay null.
        loginButton = root.findViewById(R.id.login_button);
        etNumber = root.findViewById(R.id.et_number);
        progressBar = root.findViewById(R.id.progress_bar);
        actionCallValue = root.findViewById(R.id.action_call_value);
        actionEmailValue = root.findViewById(R.id.action_email_value);
        footerText = root.findViewById(R.id.footer_text);
    }
}
