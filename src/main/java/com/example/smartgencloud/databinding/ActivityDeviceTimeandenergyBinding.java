package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/activity_device_timeandenergy.xml, which holds its root only. */
public abstract class ActivityDeviceTimeandenergyBinding extends ViewDataBinding {
    protected ActivityDeviceTimeandenergyBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
