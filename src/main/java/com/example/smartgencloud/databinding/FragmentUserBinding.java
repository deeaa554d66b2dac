package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/fragment_user.xml, which holds its root only. */
public abstract class FragmentUserBinding extends ViewDataBinding {
    protected FragmentUserBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
