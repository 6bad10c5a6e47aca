/*
 * Supplies the shared constructor and the no-op binding hooks that every binding in this package
 * extends.
 */
package com.mivorio.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * What the data binding compiler would generate for each layout, less the views: the layouts of
 * this app bind no variables, so every binding only looks up its views once.
 */
public abstract class BaseBinding extends ViewDataBinding {

    protected BaseBinding(DataBindingComponent component, View root) {
        // A local field count of 0 means no observable fields are registered, so onFieldChange has
        // nothing to receive.
        super(component, root, 0);
        // Tagging the root lets DataBindingUtil return this binding when given the view.
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Returning false tells callers that executePendingBindings has nothing to run.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // False reports that no variable id is recognised, whatever value is passed.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
