/*
 * Builds the video play binding from a four-slot array that mapBindings fills by walking the
 * root's tree: slot 0 is the root, and slots 1 to 3 are the views whose ids are listed in
 * sViewsWithIds. The private constructor casts those slots into the base fields, clears the root's
 * tag and records the binding on it. One dirty bit, kept under the instance lock, is set by
 * invalidateAll and cleared by executeBindings, which binds nothing else.
 */
package com.example.smartgencloud.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import com.example.smartgencloud.R;

public class ActivityDeviceVideoPlayBindingImpl extends ActivityDeviceVideoPlayBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.live_window, 1);
        sViewsWithIds.put(R.id.live_window_content, 2);
        sViewsWithIds.put(R.id.realplay_sv, 3);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityDeviceVideoPlayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 4 is one more than the highest slot number, 3, so slot 0 stays free for the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityDeviceVideoPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (FrameLayout) bindings[2], (SurfaceView) bindings[3]);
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
