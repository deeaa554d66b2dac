package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/fragment_home_two.xml, which holds its root only. */
public abstract class FragmentHomeTwoBinding extends ViewDataBinding {
    protected FragmentHomeTwoBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
