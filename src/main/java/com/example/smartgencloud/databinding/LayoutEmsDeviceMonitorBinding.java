package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/layout_ems_device_monitor.xml, which holds its root only. */
public abstract class LayoutEmsDeviceMonitorBinding extends ViewDataBinding {
    protected LayoutEmsDeviceMonitorBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
