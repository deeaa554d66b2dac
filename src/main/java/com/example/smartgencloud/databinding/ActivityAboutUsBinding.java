/*
 * Abstract binding of the about-us layout: it holds the layout's four text views and the click
 * handler variable. The static inflate and bind go through DataBindingUtil, which returns the
 * concrete subclass; that subclass stores the handler and wires the taps.
 */
package com.example.smartgencloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.example.smartgencloud.R;
import com.example.smartgencloud.ui.mine.AboutUsActivity;

/**
 * Written as the data-binding compiler writes it for res/layout/activity_about_us.xml with
 * {@code <variable name="click" type="com.example.smartgencloud.ui.mine.AboutUsActivity.ClickProxy"/>}.
 */
public abstract class ActivityAboutUsBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvAboutUsAgreement;

    @NonNull
    public final TextView tvAboutUsPolicy;

    @NonNull
    public final TextView tvAboutUsSuggestion;

    @NonNull
    public final TextView tvAboutUsVersion;

    /**
     * Null until setClick is called; the subclass reads it at tap time.
     */
    @Bindable
    protected AboutUsActivity.ClickProxy mClick;

    /**
     * The views arrive already found in the inflated tree, in the order agreement, policy,
     * suggestion, version.
     */
    protected ActivityAboutUsBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvAboutUsAgreement, TextView tvAboutUsPolicy, TextView tvAboutUsSuggestion,
            TextView tvAboutUsVersion) {
        super(bindingComponent, root, localFieldCount);
        this.tvAboutUsAgreement = tvAboutUsAgreement;
        this.tvAboutUsPolicy = tvAboutUsPolicy;
        this.tvAboutUsSuggestion = tvAboutUsSuggestion;
        this.tvAboutUsVersion = tvAboutUsVersion;
    }

    public abstract void setClick(@Nullable AboutUsActivity.ClickProxy click);

    @Nullable
    public AboutUsActivity.ClickProxy getClick() {
        return mClick;
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller adds the root itself, as the
        // base screens do under the toolbar.
        return DataBindingUtil.inflate(inflater, R.layout.activity_about_us, null, false);
    }

    public static ActivityAboutUsBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
