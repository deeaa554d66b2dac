/*
 * Keeps typed references to the layout's refresh layout, its RecyclerView and a TextView, assigned
 * once by the subclass constructor. Static methods either inflate the layout or bind a view of it
 * that is already inflated.
 */
package com.example.smartgencloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.drake.brv.PageRefreshLayout;
import com.example.smartgencloud.R;

/** Written as the data-binding compiler writes it for res/layout/layout_brv_gray_add.xml (views with ids, no variables). */
public abstract class LayoutBrvGrayAddBinding extends ViewDataBinding {
    @NonNull
    public final PageRefreshLayout brvSmartRefresh;

    @NonNull
    public final RecyclerView brvRecyItem;

    @NonNull
    public final TextView tvBrvAddOk;

    /**
     * localFieldCount is the number of observed fields, and the subclass passes 0.
     */
    protected LayoutBrvGrayAddBinding(Object bindingComponent, View root, int localFieldCount, PageRefreshLayout brvSmartRefresh, RecyclerView brvRecyItem, TextView tvBrvAddOk) {
        super(bindingComponent, root, localFieldCount);
        this.brvSmartRefresh = brvSmartRefresh;
        this.brvRecyItem = brvRecyItem;
        this.tvBrvAddOk = tvBrvAddOk;
    }

    @NonNull
    public static LayoutBrvGrayAddBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToParent false, so the caller must add the returned
        // root to a container itself.
        return DataBindingUtil.inflate(inflater, R.layout.layout_brv_gray_add, null, false);
    }

    public static LayoutBrvGrayAddBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
