/*
 * Creates the binding for an inflated tree: mapBindings collects the views into an array of 3,
 * with the LinearLayout in slot 0 and the ids listed in sViewsWithIds in slots 1 and 2. The
 * private constructor passes them up, and mDirtyFlags records a pending rebind that
 * executeBindings only clears.
 */
package com.example.smartgencloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.drake.brv.PageRefreshLayout;
import com.example.smartgencloud.R;

public class LayoutBrvGrayBindingImpl extends LayoutBrvGrayBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.brv_smart_refresh, 1);
        sViewsWithIds.put(R.id.brv_recy_item, 2);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutBrvGrayBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LayoutBrvGrayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (PageRefreshLayout) bindings[1], (RecyclerView) bindings[2]);
        // Slot 0 is read back through the llBrvLayout field, and its tag is cleared before
        // setRootTag stores this binding on the root view.
        this.llBrvLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and asks for a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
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
