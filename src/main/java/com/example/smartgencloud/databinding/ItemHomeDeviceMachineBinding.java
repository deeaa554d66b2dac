package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/item_home_device_machine.xml, which holds its root only. */
public abstract class ItemHomeDeviceMachineBinding extends ViewDataBinding {
    protected ItemHomeDeviceMachineBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
