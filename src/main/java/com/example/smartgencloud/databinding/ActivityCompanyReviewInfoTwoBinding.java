package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/activity_company_review_info_two.xml, which holds its root only. */
public abstract class ActivityCompanyReviewInfoTwoBinding extends ViewDataBinding {
    protected ActivityCompanyReviewInfoTwoBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
