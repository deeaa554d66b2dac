/*
 * Declares the handles of the device add layout, a recycler view and a text view, each assigned
 * once by the subclass constructor. inflate builds the layout with no parent and does not attach
 * it, so the caller places the returned root; bind wraps a view already built from this layout.
 */
package com.example.smartgencloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.example.smartgencloud.R;

/** Written as the data-binding compiler writes it for res/layout/activity_device_add.xml (views with ids, no variables). */
public abstract class ActivityDeviceAddBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView brvDeviceAdd;

    @NonNull
    public final TextView tvDeviceAddOk;

    /**
     * The subclass passes 0 for localFieldCount, as the layout has no observable fields.
     */
    protected ActivityDeviceAddBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView brvDeviceAdd, TextView tvDeviceAddOk) {
        super(bindingComponent, root, localFieldCount);
        this.brvDeviceAdd = brvDeviceAdd;
        this.tvDeviceAddOk = tvDeviceAddOk;
    }

    @NonNull
    public static ActivityDeviceAddBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_device_add, null, false);
    }

    public static ActivityDeviceAddBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
