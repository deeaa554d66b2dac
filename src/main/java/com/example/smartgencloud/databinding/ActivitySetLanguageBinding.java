package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/activity_set_language.xml, which holds its root only. */
public abstract class ActivitySetLanguageBinding extends ViewDataBinding {
    protected ActivitySetLanguageBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
