/*
 * setViewModel stores the view model and sets dirty under the binding's own monitor, then
 * requestRebind schedules executeBindings. executeBindings clears dirty and writes the phone
 * number into its field once per rebind. The other direction needs no rebind, because the binding
 * is itself the TextWatcher of both fields. hasPendingBindings reports dirty, and invalidateAll
 * sets it and schedules a rebind the same way setViewModel does.
 */
package com.ixlevio.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.faveotrack.R;
import com.ixlevio.reportIssue.viewmodels.ReportIssueActivityViewModel;

/**
 * Hand-written binding of activity_report_issue: shows the view model's phone number, keeps its
 * description and phone number in step with the fields, and sends the edit tap to it.
 */
public class ActivityReportIssueBinding extends ViewDataBinding implements TextWatcher {
    public final EditText etDescription;
    public final EditText etPhoneNo;
    private ReportIssueActivityViewModel viewModel;
    private boolean dirty = true;

    public ActivityReportIssueBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        etDescription = root.findViewById(R.id.et_description);
        etPhoneNo = root.findViewById(R.id.et_phone_no);
        // One watcher serves both fields, so afterTextChanged cannot tell which field changed and
        // always copies both texts.
        etDescription.addTextChangedListener(this);
        etPhoneNo.addTextChangedListener(this);
        root.findViewById(R.id.tv_edit_phone).setOnClickListener(v -> {
            // Taps before a view model is set do nothing.
            if (viewModel != null) viewModel.onClickEditPhone();
        });
        setRootTag(root);
    }

    public ReportIssueActivityViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(ReportIssueActivityViewModel viewModel) {
        synchronized (this) { this.viewModel = viewModel; dirty = true; }
        requestRebind();
    }

    @Override protected void executeBindings() {
        synchronized (this) { dirty = false; }
        // setText fires afterTextChanged, which writes both fields back into the view model,
        // including the current description.
        if (viewModel != null) etPhoneNo.setText(viewModel.getPhoneNumber());
    }

    @Override public void afterTextChanged(Editable s) {
        // Edits made before a view model is set are not recorded, but the first edit after it
        // copies both full texts.
        if (viewModel == null) return;
        viewModel.setDescription(etDescription.getText().toString());
        viewModel.setPhoneNumber(etPhoneNo.getText().toString());
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override public void invalidateAll() { synchronized (this) { dirty = true; } requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized (this) { return dirty; } }
}
