package com.ixlevio.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ixlevio.reportIssue.viewmodels.ExistingIssueActivityViewModel;

/** Hand-written binding of activity_existing_issues: holds the view model; the activity wires the views. */
public class ActivityExistingIssuesBinding extends ViewDataBinding {
    private ExistingIssueActivityViewModel viewModel;

    public ActivityExistingIssuesBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        setRootTag(root);
    }

    public ExistingIssueActivityViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(ExistingIssueActivityViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
}
