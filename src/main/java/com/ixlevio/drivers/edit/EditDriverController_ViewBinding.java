/*
 * Gives the edit form controller its eight views, each looked up by id from the form layout and
 * required to exist, so a layout missing any of them fails when the controller is built. unbind
 * clears every field and the stored target. It throws if called twice, since the target is nulled
 * on the first call.
 */
package com.ixlevio.drivers.edit;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faveotrack.R;

/**
 * Carries no state beyond the target; a null target marks the bindings as already released.
 */
public class EditDriverController_ViewBinding implements Unbinder{
    private EditDriverController target;

    public EditDriverController_ViewBinding(EditDriverController target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'name'", TextView.class);
        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number_text, "field 'phoneNumber'", TextView.class);
        target.licenseNumber = Utils.findRequiredViewAsType(source, R.id.license_text, "field 'licenseNumber'", TextView.class);
        target.guarantorName = Utils.findRequiredViewAsType(source, R.id.guarantor_text, "field 'guarantorName'", TextView.class);
        target.guarantorNumber = Utils.findRequiredViewAsType(source, R.id.guarantor_num_text, "field 'guarantorNumber'", TextView.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.single_button, "field 'submit'", Button.class);
        target.checkedTextView = Utils.findRequiredViewAsType(source, R.id.checkedTextView, "field 'checkedTextView'", CheckedTextView.class);
        target.assignedVehicle = Utils.findRequiredViewAsType(source, R.id.assigned_to, "field 'assignedVehicle'", EditText.class);
    }

    @Override
    public void unbind() {
        EditDriverController target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.phoneNumber = null;
        target.licenseNumber = null;
        target.guarantorName = null;
        target.guarantorNumber = null;
        target.submit = null;
        target.checkedTextView = null;
        target.assignedVehicle = null;
    }
}
