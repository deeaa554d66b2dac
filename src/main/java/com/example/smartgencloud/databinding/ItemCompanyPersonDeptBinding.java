package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/item_company_person_dept.xml, which holds its root only. */
public abstract class ItemCompanyPersonDeptBinding extends ViewDataBinding {
    protected ItemCompanyPersonDeptBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
