/*
 * Builds the device add binding: mapBindings fills a three-slot array from the root's tree, with
 * slot 0 the root and slots 1 and 2 the ids listed in sViewsWithIds, and the private constructor
 * casts them into the base fields. mDirtyFlags tracks one pending rebind under the instance lock;
 * executeBindings only clears it, since nothing is bound.
 */
package com.example.smartgencloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.example.smartgencloud.R;

public class ActivityDeviceAddBindingImpl extends ActivityDeviceAddBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.brv_device_add, 1);
        sViewsWithIds.put(R.id.tv_device_add_ok, 2);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x1, so
     * hasPendingBindings reads true until the scheduled rebind runs and sets it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityDeviceAddBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityDeviceAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
