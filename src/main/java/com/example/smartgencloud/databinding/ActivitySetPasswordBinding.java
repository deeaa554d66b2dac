package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/activity_set_password.xml, which holds its root only. */
public abstract class ActivitySetPasswordBinding extends ViewDataBinding {
    protected ActivitySetPasswordBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
