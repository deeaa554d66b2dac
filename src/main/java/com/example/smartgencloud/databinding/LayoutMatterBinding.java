package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/layout_matter.xml, which holds its root only. */
public abstract class LayoutMatterBinding extends ViewDataBinding {
    protected LayoutMatterBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
