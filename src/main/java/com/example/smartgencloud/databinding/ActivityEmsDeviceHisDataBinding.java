package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/activity_ems_device_his_data.xml, which holds its root only. */
public abstract class ActivityEmsDeviceHisDataBinding extends ViewDataBinding {
    protected ActivityEmsDeviceHisDataBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
