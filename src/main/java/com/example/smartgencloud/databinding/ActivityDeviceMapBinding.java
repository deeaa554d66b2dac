package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/activity_device_map.xml, which holds its root only. */
public abstract class ActivityDeviceMapBinding extends ViewDataBinding {
    protected ActivityDeviceMapBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
