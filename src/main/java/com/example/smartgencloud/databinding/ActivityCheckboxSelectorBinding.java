package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/activity_checkbox_selector.xml, which holds its root only. */
public abstract class ActivityCheckboxSelectorBinding extends ViewDataBinding {
    protected ActivityCheckboxSelectorBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
