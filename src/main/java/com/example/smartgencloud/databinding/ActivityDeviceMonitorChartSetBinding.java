package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/activity_device_monitor_chart_set.xml, which holds its root only. */
public abstract class ActivityDeviceMonitorChartSetBinding extends ViewDataBinding {
    protected ActivityDeviceMonitorChartSetBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
