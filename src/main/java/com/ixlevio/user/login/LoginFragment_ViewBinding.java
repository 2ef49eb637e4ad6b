/*
 * Fills LoginFragment's view fields from its inflated layout and clears them again. Each lookup
 * goes through Utils.findRequiredViewAsType, which throws with the field's name when the id is
 * missing or the view has another type, so the binding can only be built after inflation. unbind
 * may run once, when the fragment's view goes away; after it every bound field is null.
 */
package com.ixlevio.user.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faveotrack.R;

public class LoginFragment_ViewBinding implements Unbinder {
    private LoginFragment target;

    public LoginFragment_ViewBinding(LoginFragment target, View source) {
        // Kept so unbind can null this same fragment's fields later; a null here also marks the
        // binding as already cleared.
        this.target = target;

        // Each id is searched in source's subtree, so all eleven views must sit under the inflated
        // root.
        target.actionCall = Utils.findRequiredViewAsType(source, R.id.action_call, "field 'actionCall'", TextView.class);
        target.actionEmail = Utils.findRequiredViewAsType(source, R.id.action_email, "field 'actionEmail'", TextView.class);
        target.forgotPassword = Utils.findRequiredViewAsType(source, R.id.forgot_password, "field 'forgotPassword'", AppCompatTextView.class);
        target.imageShowPass = Utils.findRequiredViewAsType(source, R.id.image_show_pass, "field 'imageShowPass'", ImageView.class);
        target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", Button.class);
        // Field and id differ: openMobileLogin is found under open_mobile_number.
        target.openMobileLogin = Utils.findRequiredViewAsType(source, R.id.open_mobile_number, "field 'openMobileLogin'", TextView.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", AppCompatEditText.class);
        target.showPassword = Utils.findRequiredViewAsType(source, R.id.show_password, "field 'showPassword'", RelativeLayout.class);
        // Here too the names differ: tvEmailValue comes from action_email_value and tvNumberValue
        // from action_call_value, the value views beside actionEmail and actionCall.
        target.tvEmailValue = Utils.findRequiredViewAsType(source, R.id.action_email_value, "field 'tvEmailValue'", TextView.class);
        target.tvNumberValue = Utils.findRequiredViewAsType(source, R.id.action_call_value, "field 'tvNumberValue'", TextView.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", AppCompatEditText.class);
    }

    @Override
    public void unbind() {
        // Copied to a local before this.target is cleared, so the nulling below still reaches the
        // fragment.
        LoginFragment target = this.target;
        // A second unbind throws, because the first one left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's references to the old views; any later use of these fields meets
        // null until a new binding runs.
        target.actionCall = null;
        target.actionEmail = null;
        target.forgotPassword = null;
        target.imageShowPass = null;
        target.login = null;
        target.openMobileLogin = null;
        target.password = null;
        target.showPassword = null;
        target.tvEmailValue = null;
        target.tvNumberValue = null;
        target.username = null;
    }
}
