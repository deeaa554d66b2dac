package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/item_company_person_check.xml, which holds its root only. */
public abstract class ItemCompanyPersonCheckBinding extends ViewDataBinding {
    protected ItemCompanyPersonCheckBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
