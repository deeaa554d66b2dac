package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/activity_matter_info.xml, which holds its root only. */
public abstract class ActivityMatterInfoBinding extends ViewDataBinding {
    protected ActivityMatterInfoBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
