package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/item_home_device.xml, which holds its root only. */
public abstract class ItemHomeDeviceBinding extends ViewDataBinding {
    protected ItemHomeDeviceBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
