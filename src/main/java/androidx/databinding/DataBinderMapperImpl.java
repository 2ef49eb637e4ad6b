/*
 * Turns a layout id and an inflated view into the matching binding object, and a root view's tag
 * back into its layout id, for four layouts. The two lookups must agree, so each layout needs both
 * an id branch and a tag case.
 */
package androidx.databinding;

import android.view.View;

import com.faveotrack.R;
import com.ixlevio.databinding.ActivityExistingIssuesBinding;
import com.ixlevio.databinding.ActivityReportIssueBinding;
import com.ixlevio.databinding.LoginBaseBinding;
import com.ixlevio.databinding.OtpBaseBinding;

/** Hand-written in place of the generated mapper: the app's four data-binding layouts. */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each known id builds a new binding on the given view. Any other id falls through to
        // null, so layouts not listed here get no binding.
        if (layoutId == R.layout.fragment_number_login) return new LoginBaseBinding(component, view);
        if (layoutId == R.layout.fragment_verify_phone_no) return new OtpBaseBinding(component, view);
        if (layoutId == R.layout.activity_existing_issues) return new ActivityExistingIssuesBinding(component, view);
        if (layoutId == R.layout.activity_report_issue) return new ActivityReportIssueBinding(component, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views are not mapped, so every call returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Tags follow the form layout/<name>_0, and an unknown tag gives 0, which is never a
        // resource id. A null tag throws NullPointerException from the string switch.
        switch (tag) {
            case "layout/fragment_number_login_0": return R.layout.fragment_number_login;
            case "layout/fragment_verify_phone_no_0": return R.layout.fragment_verify_phone_no;
            case "layout/activity_existing_issues_0": return R.layout.activity_existing_issues;
            case "layout/activity_report_issue_0": return R.layout.activity_report_issue;
            default: return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        // No BR ids are named here, so every id gives null.
        return null;
    }
}
