package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/item_multi_device_add.xml, which holds its root only. */
public abstract class ItemMultiDeviceAddBinding extends ViewDataBinding {
    protected ItemMultiDeviceAddBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
