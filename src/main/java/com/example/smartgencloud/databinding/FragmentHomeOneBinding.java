package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/fragment_home_one.xml, which holds its root only. */
public abstract class FragmentHomeOneBinding extends ViewDataBinding {
    protected FragmentHomeOneBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
