/*
 * Base binding for a root-only layout; it passes 0 observable fields to ViewDataBinding and
 * declares no view handles.
 */
package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/activity_device_monitor_real_unit_set.xml, which holds its root only. */
public abstract class ActivityDeviceMonitorRealUnitSetBinding extends ViewDataBinding {
    protected ActivityDeviceMonitorRealUnitSetBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
