/*
 * Gives hand-written bindings a ViewDataBinding whose update machinery is inert. No variable id is
 * accepted, executeBindings and invalidateAll do nothing, and hasPendingBindings is always false.
 */
package com.ixlevio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the hand-written bindings of layouts without bound expressions: nothing to execute.
 */
public abstract class PlainBinding extends ViewDataBinding {

    protected PlainBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // Tags the root view so that DataBindingUtil.getBinding can find this binding from it.
        setRootTag(root);
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
}
