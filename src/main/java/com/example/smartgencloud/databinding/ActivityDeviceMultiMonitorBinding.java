package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/activity_device_multi_monitor.xml, which holds its root only. */
public abstract class ActivityDeviceMultiMonitorBinding extends ViewDataBinding {
    protected ActivityDeviceMultiMonitorBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
