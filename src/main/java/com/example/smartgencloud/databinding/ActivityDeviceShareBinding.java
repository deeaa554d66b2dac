package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/activity_device_share.xml, which holds its root only. */
public abstract class ActivityDeviceShareBinding extends ViewDataBinding {
    protected ActivityDeviceShareBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
