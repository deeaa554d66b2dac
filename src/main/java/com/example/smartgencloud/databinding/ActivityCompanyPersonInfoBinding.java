package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/activity_company_person_info.xml, which holds its root only. */
public abstract class ActivityCompanyPersonInfoBinding extends ViewDataBinding {
    protected ActivityCompanyPersonInfoBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
