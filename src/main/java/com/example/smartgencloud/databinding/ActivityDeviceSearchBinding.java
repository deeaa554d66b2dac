package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/activity_device_search.xml, which holds its root only. */
public abstract class ActivityDeviceSearchBinding extends ViewDataBinding {
    protected ActivityDeviceSearchBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
