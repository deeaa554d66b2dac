package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/activity_device_diagnosis.xml, which holds its root only. */
public abstract class ActivityDeviceDiagnosisBinding extends ViewDataBinding {
    protected ActivityDeviceDiagnosisBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
