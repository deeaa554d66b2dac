/*
 * Builds the device repair binding: mapBindings walks the root's view tree into a four-slot array,
 * and slots 1 to 3 go to the base class as its view fields. A single dirty bit, guarded by the
 * instance lock, is set at construction and by invalidateAll, then cleared when executeBindings
 * runs after requestRebind; no view is ever updated because the layout has no variables.
 */
package com.example.smartgencloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.example.smartgencloud.R;

public class ActivityDevceRepairBindingImpl extends ActivityDevceRepairBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers must match the casts in the private constructor: 1 and 2 are recycler
        // views, 3 is a text view, and slot 0 is the root.
        sViewsWithIds.put(R.id.brv_device_repair_item, 1);
        sViewsWithIds.put(R.id.brv_device_repair_select_photo, 2);
        sViewsWithIds.put(R.id.tv_device_repair_ok, 3);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityDevceRepairBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityDevceRepairBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (RecyclerView) bindings[2], (TextView) bindings[3]);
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
