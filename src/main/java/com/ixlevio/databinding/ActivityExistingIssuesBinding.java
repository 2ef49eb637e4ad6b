/*
 * Extends PlainBinding, so nothing is ever bound or rebound here. setViewModel only stores the
 * reference and requests no rebind, so getViewModel returns exactly what was last set, or null
 * before that.
 */
package com.ixlevio.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.ixlevio.reportIssue.viewmodels.ExistingIssueActivityViewModel;

/** Hand-written binding of activity_existing_issues: holds the view model; the activity wires the views. */
public class ActivityExistingIssuesBinding extends PlainBinding {
    private ExistingIssueActivityViewModel viewModel;

    public ActivityExistingIssuesBinding(DataBindingComponent component, View root) {
        super(component, root);
    }

    public ExistingIssueActivityViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(ExistingIssueActivityViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
