package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/layout_item_ems_realtime_item.xml, which holds its root only. */
public abstract class LayoutItemEmsRealtimeItemBinding extends ViewDataBinding {
    protected LayoutItemEmsRealtimeItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
