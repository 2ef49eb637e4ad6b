/*
 * Looks up the send button, number field and progress view once, in the constructor. PlainBinding
 * binds nothing, so every value and listener on them is set by the caller.
 */
package com.ixlevio.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

import com.faveotrack.R;

/**
 * Binding of fragment_verify_phone_no (hand-written; the layout has no variables).
 */
public class OtpBaseBinding extends PlainBinding {
    public final View sendOtpButton;
    public final EditText number;
    public final View progressBar;

    public OtpBaseBinding(DataBindingComponent component, View root) {
        super(component, root);
        sendOtpButton = root.findViewById(R.id.send_otp_button);
        number = root.findViewById(R.id.number);
        progressBar = root.findViewById(R.id.progress_bar);
    }
}
