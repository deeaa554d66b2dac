package com.example.smartgencloud.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of res/layout/activity_device_track.xml, which holds its root only. */
public abstract class ActivityDeviceTrackBinding extends ViewDataBinding {
    protected ActivityDeviceTrackBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
