/*
 * Keeps typed references to the layout's LinearLayout, its refresh layout and its list, set once
 * by the subclass constructor, and offers static methods that inflate the layout or bind an
 * existing view of it.
 */
package com.example.smartgencloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.drake.brv.PageRefreshLayout;
import com.example.smartgencloud.R;

/** Written as the data-binding compiler writes it for res/layout/layout_brv_gray.xml (views with ids, no variables). */
public abstract class LayoutBrvGrayBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llBrvLayout;

    @NonNull
    public final PageRefreshLayout brvSmartRefresh;

    @NonNull
    public final RecyclerView brvRecyItem;

    /**
     * Each view argument must be the view of that id in the layout; the fields are final, so the
     * binding never points at another view.
     */
    protected LayoutBrvGrayBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout llBrvLayout, PageRefreshLayout brvSmartRefresh, RecyclerView brvRecyItem) {
        super(bindingComponent, root, localFieldCount);
        this.llBrvLayout = llBrvLayout;
        this.brvSmartRefresh = brvSmartRefresh;
        this.brvRecyItem = brvRecyItem;
    }

    @NonNull
    public static LayoutBrvGrayBinding inflate(@NonNull LayoutInflater inflater) {
        // The result is detached, because no parent is given and attachToParent is false.
        return DataBindingUtil.inflate(inflater, R.layout.layout_brv_gray, null, false);
    }

    public static LayoutBrvGrayBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
