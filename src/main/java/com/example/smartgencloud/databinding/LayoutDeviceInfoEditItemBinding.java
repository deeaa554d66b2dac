/*
 * Keeps typed references to the layout's LinearLayout, its RecyclerView and a TextView, assigned
 * once by the subclass constructor. Static methods either inflate the layout or bind a view of it
 * that is already inflated.
 */
package com.example.smartgencloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.example.smartgencloud.R;

/** Written as the data-binding compiler writes it for res/layout/layout_device_info_edit_item.xml (views with ids, no variables). */
public abstract class LayoutDeviceInfoEditItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout clDeviceInfoItemLayout;

    @NonNull
    public final RecyclerView brvDeviceInfoItemInput;

    @NonNull
    public final TextView tvDeviceInfoItemOk;

    /**
     * Arguments follow the order of the subclass's mapping: the LinearLayout from slot 0, the
     * RecyclerView from slot 1 and the TextView from slot 2.
     */
    protected LayoutDeviceInfoEditItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout clDeviceInfoItemLayout, RecyclerView brvDeviceInfoItemInput, TextView tvDeviceInfoItemOk) {
        super(bindingComponent, root, localFieldCount);
        this.clDeviceInfoItemLayout = clDeviceInfoItemLayout;
        this.brvDeviceInfoItemInput = brvDeviceInfoItemInput;
        this.tvDeviceInfoItemOk = tvDeviceInfoItemOk;
    }

    @NonNull
    public static LayoutDeviceInfoEditItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Takes no parent and attachToParent is false, so the caller must add the returned root to
        // a container itself.
        return DataBindingUtil.inflate(inflater, R.layout.layout_device_info_edit_item, null, false);
    }

    public static LayoutDeviceInfoEditItemBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
