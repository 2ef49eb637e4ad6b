package com.ixlevio.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.faveotrack.R;

/**
 * Binding of fragment_number_login (hand-written; the layout has no variables).
 */
public class LoginBaseBinding extends ViewDataBinding {
    public final View loginButton;
    public final EditText etNumber;
    public final View progressBar;
    public final TextView actionCallValue;
    public final TextView actionEmailValue;
    public final View footerText;

    public LoginBaseBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        loginButton = root.findViewById(R.id.login_button);
        etNumber = root.findViewById(R.id.et_number);
        progressBar = root.findViewById(R.id.progress_bar);
        actionCallValue = root.findViewById(R.id.action_call_value);
        actionEmailValue = root.findViewById(R.id.action_email_value);
        footerText = root.findViewById(R.id.footer_text);
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
