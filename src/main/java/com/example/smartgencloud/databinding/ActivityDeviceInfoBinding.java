package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/activity_device_info.xml, which holds its root only. */
public abstract class ActivityDeviceInfoBinding extends ViewDataBinding {
    protected ActivityDeviceInfoBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
