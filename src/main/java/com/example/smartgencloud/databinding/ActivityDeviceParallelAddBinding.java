package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/activity_device_parallel_add.xml, which holds its root only. */
public abstract class ActivityDeviceParallelAddBinding extends ViewDataBinding {
    protected ActivityDeviceParallelAddBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
