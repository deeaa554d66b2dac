/*
 * Declares the view handles for the device repair layout, two recycler views and a text view, each
 * assigned once by the subclass constructor and never reassigned. inflate builds the layout
 * detached from any parent, and bind wraps a view already inflated from it; both go through
 * DataBindingUtil, which picks the concrete subclass.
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

/** Written as the data-binding compiler writes it for res/layout/activity_devce_repair.xml (views with ids, no variables). */
public abstract class ActivityDevceRepairBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView brvDeviceRepairItem;

    @NonNull
    public final RecyclerView brvDeviceRepairSelectPhoto;

    @NonNull
    public final TextView tvDeviceRepairOk;

    /**
     * localFieldCount is how many observable fields the base class tracks; the subclass passes 0.
     */
    protected ActivityDevceRepairBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView brvDeviceRepairItem, RecyclerView brvDeviceRepairSelectPhoto, TextView tvDeviceRepairOk) {
        super(bindingComponent, root, localFieldCount);
        this.brvDeviceRepairItem = brvDeviceRepairItem;
        this.brvDeviceRepairSelectPhoto = brvDeviceRepairSelectPhoto;
        this.tvDeviceRepairOk = tvDeviceRepairOk;
    }

    @NonNull
    public static ActivityDevceRepairBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attach set to false means the caller must place the returned root
        // itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_devce_repair, null, false);
    }

    public static ActivityDevceRepairBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
