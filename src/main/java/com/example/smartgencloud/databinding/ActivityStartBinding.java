package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/activity_start.xml, which holds its root only. */
public abstract class ActivityStartBinding extends ViewDataBinding {
    protected ActivityStartBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
