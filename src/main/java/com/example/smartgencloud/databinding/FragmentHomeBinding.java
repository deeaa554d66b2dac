package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/fragment_home.xml, which holds its root only. */
public abstract class FragmentHomeBinding extends ViewDataBinding {
    protected FragmentHomeBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
