/*
 * Concrete about-us binding: it finds the four text views, and on its first binding pass gives the
 * three link rows click listeners that forward to the current click handler. Two dirty bits drive
 * the passes: 0x2 means rebind everything and 0x1 means the handler changed. Because each listener
 * reads mClick when tapped, a later setClick needs no new listeners; for example after
 * setClick(proxy) the flags are 0x1, executeBindings clears them and does nothing, and a tap on
 * the policy row still reaches proxy.openPrivacyPolicy().
 */
package com.example.smartgencloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.example.smartgencloud.BR;
import com.example.smartgencloud.R;
import com.example.smartgencloud.ui.mine.AboutUsActivity;

/**
 * Written as the data-binding compiler writes it: android:onClick="@{() -> click.openUserAgreement()}" on
 * tv_about_us_agreement, openPrivacyPolicy() on tv_about_us_policy, openSuggestion() on tv_about_us_suggestion.
 */
public class ActivityAboutUsBindingImpl extends ActivityAboutUsBinding {
    /**
     * The version view has an id but no expression, so it is looked up by id into slot 4; the
     * other views are found by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_about_us_version, 4);
    }

    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAboutUsBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 the root layout, 1 to 3 the three link rows, 4 the version view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityAboutUsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.tvAboutUsAgreement.setTag(null);
        this.tvAboutUsPolicy.setTag(null);
        this.tvAboutUsSuggestion.setTag(null);
        setRootTag(root);
        mCallback1 = view -> _internalCallbackOnClick(1, view);
        mCallback2 = view -> _internalCallbackOnClick(2, view);
        mCallback3 = view -> _internalCallbackOnClick(3, view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than adds, so a full invalidation sets only the bit executeBindings
            // acts on.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the click variable is accepted; any other id, such as the viewModel the base screen
        // sets, returns false and is not stored.
        if (BR.click == variableId) {
            setClick((AboutUsActivity.ClickProxy) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClick(@Nullable AboutUsActivity.ClickProxy click) {
        this.mClick = click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock keeps any change made during the pass for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are set only on a full invalidation, in practice the first pass; a handler
        // change alone leaves them as they are.
        if ((dirtyFlags & 0x2L) != 0) {
            this.tvAboutUsAgreement.setOnClickListener(mCallback1);
            this.tvAboutUsPolicy.setOnClickListener(mCallback2);
            this.tvAboutUsSuggestion.setOnClickListener(mCallback3);
        }
    }

    public final void _internalCallbackOnClick(int sourceId, View view) {
        AboutUsActivity.ClickProxy click = mClick;
        // With no handler set, taps do nothing.
        if (click == null) {
            return;
        }
        // The ids match the callbacks: 1 the agreement row, 2 the policy row, 3 the suggestion
        // row.
        switch (sourceId) {
            case 1:
                click.openUserAgreement();
                break;
            case 2:
                click.openPrivacyPolicy();
                break;
            case 3:
                click.openSuggestion();
                break;
        }
    }
}
