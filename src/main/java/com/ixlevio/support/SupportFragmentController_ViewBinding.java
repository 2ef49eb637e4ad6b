/*
 * ButterKnife binding for SupportFragmentController. The constructor looks up six views in the
 * given root and assigns them to the controller's fields, and unbind clears them again. Every
 * lookup is required, so a missing id or a wrong view type throws at bind time, with the field
 * named in the message.
 */
package com.ixlevio.support;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faveotrack.R;
import com.google.android.material.textfield.TextInputEditText;
import com.ixlevio.common.widget.InstantAutoComplete;

public class SupportFragmentController_ViewBinding implements Unbinder {
  private SupportFragmentController target;

  public SupportFragmentController_ViewBinding(SupportFragmentController target, View source) {
    this.target = target;

    target.whatText = Utils.findRequiredViewAsType(source, R.id.whatText, "field 'whatText'", TextInputEditText.class);
    target.whereText = Utils.findRequiredViewAsType(source, R.id.whereText, "field 'whereText'", TextInputEditText.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", TextInputEditText.class);
    target.vehicleNumberAutoComplete = Utils.findRequiredViewAsType(source, R.id.vehicleNumberComplete, "field 'vehicleNumberAutoComplete'", InstantAutoComplete.class);
    target.callUsButton = Utils.findRequiredViewAsType(source, R.id.callUs, "field 'callUsButton'", AppCompatButton.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submitButton, "field 'submitButton'", AppCompatButton.class);
  }

  @Override public void unbind() {
    SupportFragmentController target = this.target;
    // unbind works only once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the controller's references to the views, so they can be collected
    // once the view is gone.
    target.whatText = null;
    target.whereText = null;
    target.phoneNumber = null;
    target.vehicleNumberAutoComplete = null;
    target.callUsButton = null;
    target.submitButton = null;
  }
}
