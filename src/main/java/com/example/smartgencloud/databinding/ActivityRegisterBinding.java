package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/activity_register.xml, which holds its root only. */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
    protected ActivityRegisterBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
