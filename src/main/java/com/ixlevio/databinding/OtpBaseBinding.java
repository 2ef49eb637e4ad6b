package com.ixlevio.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.faveotrack.R;

/**
 * Binding of fragment_verify_phone_no (hand-written; the layout has no variables).
 */
public class OtpBaseBinding extends ViewDataBinding {
    public final View sendOtpButton;
    public final EditText number;
    public final View progressBar;

    public OtpBaseBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        sendOtpButton = root.findViewById(R.id.send_otp_button);
        number = root.findViewById(R.id.number);
        progressBar = root.findViewById(R.id.progress_bar);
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
