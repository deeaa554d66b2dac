package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/item_device_info_data_timeenergy.xml, which holds its root only. */
public abstract class ItemDeviceInfoDataTimeenergyBinding extends ViewDataBinding {
    protected ItemDeviceInfoDataTimeenergyBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
