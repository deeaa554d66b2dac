package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/activity_set_account.xml, which holds its root only. */
public abstract class ActivitySetAccountBinding extends ViewDataBinding {
    protected ActivitySetAccountBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
