package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/activity_company_review_info_one.xml, which holds its root only. */
public abstract class ActivityCompanyReviewInfoOneBinding extends ViewDataBinding {
    protected ActivityCompanyReviewInfoOneBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
