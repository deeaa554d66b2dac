/*
 * Creates the binding for an inflated tree: mapBindings fills an array of 3, with the LinearLayout
 * in slot 0 and the two views of sViewsWithIds in slots 1 and 2, and the private constructor hands
 * them to the superclass. Nothing is bound, so executeBindings only clears mDirtyFlags.
 */
package com.example.smartgencloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.example.smartgencloud.R;

public class LayoutDeviceInfoEditItemBindingImpl extends LayoutDeviceInfoEditItemBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.brv_device_info_item_input, 1);
        sViewsWithIds.put(R.id.tv_device_info_item_ok, 2);
    }

    /**
     * Stays all ones until the constructor's invalidateAll sets it to 1. It is 0 only after
     * executeBindings, which is when hasPendingBindings turns false.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutDeviceInfoEditItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LayoutDeviceInfoEditItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (RecyclerView) bindings[1], (TextView) bindings[2]);
        this.clDeviceInfoItemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, because the binding takes no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because localFieldCount is 0 and no observable is watched.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
