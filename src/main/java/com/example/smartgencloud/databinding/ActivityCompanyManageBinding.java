package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/activity_company_manage.xml, which holds its root only. */
public abstract class ActivityCompanyManageBinding extends ViewDataBinding {
    protected ActivityCompanyManageBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
