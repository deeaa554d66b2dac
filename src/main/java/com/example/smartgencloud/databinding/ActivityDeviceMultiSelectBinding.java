package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/activity_device_multi_select.xml, which holds its root only. */
public abstract class ActivityDeviceMultiSelectBinding extends ViewDataBinding {
    protected ActivityDeviceMultiSelectBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
