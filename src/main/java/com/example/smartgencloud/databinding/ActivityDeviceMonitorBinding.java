/*
 * Declares a single handle, a frame layout, for the device monitor layout, set once by the
 * subclass constructor. inflate creates the layout detached from any parent and leaves attachment
 * to the caller, while bind wraps a view already built from this layout; DataBindingUtil chooses
 * the concrete subclass in both cases.
 */
package com.example.smartgencloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.example.smartgencloud.R;

/** Written as the data-binding compiler writes it for res/layout/activity_device_monitor.xml (views with ids, no variables). */
public abstract class ActivityDeviceMonitorBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flDeviceMonitor;

    /**
     * localFieldCount arrives as 0 from the subclass.
     */
    protected ActivityDeviceMonitorBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout flDeviceMonitor) {
        super(bindingComponent, root, localFieldCount);
        this.flDeviceMonitor = flDeviceMonitor;
    }

    @NonNull
    public static ActivityDeviceMonitorBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_device_monitor, null, false);
    }

    public static ActivityDeviceMonitorBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
