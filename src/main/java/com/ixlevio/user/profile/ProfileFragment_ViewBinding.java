/*
 * Every lookup goes through Utils.findRequiredViewAsType on source, so all thirteen ids must exist
 * in the inflated layout with matching types, or construction throws with the field named. The
 * binding keeps the fragment only so unbind can null those same fields.
 */
package com.ixlevio.user.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faveotrack.R;

/**
 * Assigns ProfileFragment's bound fields from its inflated view; unbind clears them and throws on
 * a second call.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  /**
   * source has to be the fragment's inflated root; the fields are usable only once this
   * constructor returns.
   */
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    // Field and id differ here: changePassword is found under change_password_layout. Like logout,
    // phoneNoLayout, selectIcon and selectLanguage, it is a LinearLayout container, not a single
    // widget.
    target.changePassword = Utils.findRequiredViewAsType(source, R.id.change_password_layout, "field 'changePassword'", LinearLayout.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.languageIcon = Utils.findRequiredViewAsType(source, R.id.language_icon, "field 'languageIcon'", ImageView.class);
    // loginID, name, email, phone, companyName and verifyStatus are plain TextViews.
    target.loginID = Utils.findRequiredViewAsType(source, R.id.login_id, "field 'loginID'", TextView.class);
    target.logout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'logout'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.phoneNoLayout = Utils.findRequiredViewAsType(source, R.id.phone_no_layout, "field 'phoneNoLayout'", LinearLayout.class);
    // Typed as LinearLayout, so the layout's progress_bar must be a LinearLayout, not a
    // ProgressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", LinearLayout.class);
    // selectIcon comes from select_icon_layout, another id that differs from its field.
    target.selectIcon = Utils.findRequiredViewAsType(source, R.id.select_icon_layout, "field 'selectIcon'", LinearLayout.class);
    target.selectLanguage = Utils.findRequiredViewAsType(source, R.id.select_language, "field 'selectLanguage'", LinearLayout.class);
    target.verifyStatus = Utils.findRequiredViewAsType(source, R.id.verify_status, "field 'verifyStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be nulled after this.target is cleared.
    ProfileFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards every field is null; the fragment must not use them until a new binding assigns
    // them again.
    target.changePassword = null;
    target.companyName = null;
    target.email = null;
    target.languageIcon = null;
    target.loginID = null;
    target.logout = null;
    target.name = null;
    target.phone = null;
    target.phoneNoLayout = null;
    target.progressBar = null;
    target.selectIcon = null;
    target.selectLanguage = null;
    target.verifyStatus = null;
  }
}
