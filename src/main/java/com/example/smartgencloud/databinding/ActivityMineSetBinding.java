package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/activity_mine_set.xml, which holds its root only. */
public abstract class ActivityMineSetBinding extends ViewDataBinding {
    protected ActivityMineSetBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
