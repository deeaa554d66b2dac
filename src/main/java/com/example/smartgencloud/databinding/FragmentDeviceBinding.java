package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/fragment_device.xml, which holds its root only. */
public abstract class FragmentDeviceBinding extends ViewDataBinding {
    protected FragmentDeviceBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
