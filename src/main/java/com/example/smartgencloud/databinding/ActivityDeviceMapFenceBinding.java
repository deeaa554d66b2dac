package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/activity_device_map_fence.xml, which holds its root only. */
public abstract class ActivityDeviceMapFenceBinding extends ViewDataBinding {
    protected ActivityDeviceMapFenceBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
