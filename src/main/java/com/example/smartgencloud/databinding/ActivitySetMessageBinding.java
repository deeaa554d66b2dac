package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/activity_set_message.xml, which holds its root only. */
public abstract class ActivitySetMessageBinding extends ViewDataBinding {
    protected ActivitySetMessageBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
