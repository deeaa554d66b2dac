package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/activity_information.xml, which holds its root only. */
public abstract class ActivityInformationBinding extends ViewDataBinding {
    protected ActivityInformationBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
