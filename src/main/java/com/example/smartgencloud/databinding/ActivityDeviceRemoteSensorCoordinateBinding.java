/*
 * Base class for a root-only layout binding; it has no view handles, and zero observable fields
 * are passed up to ViewDataBinding.
 */
package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/activity_device_remote_sensor_coordinate.xml, which holds its root only. */
public abstract class ActivityDeviceRemoteSensorCoordinateBinding extends ViewDataBinding {
    protected ActivityDeviceRemoteSensorCoordinateBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
