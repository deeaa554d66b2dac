package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/activity_map_select.xml, which holds its root only. */
public abstract class ActivityMapSelectBinding extends ViewDataBinding {
    protected ActivityMapSelectBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
