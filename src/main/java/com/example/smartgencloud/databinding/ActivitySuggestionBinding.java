/*
 * Exposes the EditText and TextView of the activity_suggestion layout as typed fields, and offers
 * static helpers that either inflate that layout or attach to a view already inflated from it,
 * both through DataBindingUtil.
 */
package com.example.smartgencloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.example.smartgencloud.R;

/** Written as the data-binding compiler writes it for res/layout/activity_suggestion.xml (views with ids, no variables). */
public abstract class ActivitySuggestionBinding extends ViewDataBinding {
    @NonNull
    public final EditText etSuggestionInfo;

    @NonNull
    public final TextView tvSuggestionOk;

    /**
     * The views arrive already located by the subclass; localFieldCount is passed on to
     * ViewDataBinding unchanged.
     */
    protected ActivitySuggestionBinding(Object bindingComponent, View root, int localFieldCount, EditText etSuggestionInfo, TextView tvSuggestionOk) {
        super(bindingComponent, root, localFieldCount);
        this.etSuggestionInfo = etSuggestionInfo;
        this.tvSuggestionOk = tvSuggestionOk;
    }

    @NonNull
    public static ActivitySuggestionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToParent false, so the caller must still place the
        // root in a hierarchy.
        return DataBindingUtil.inflate(inflater, R.layout.activity_suggestion, null, false);
    }

    public static ActivitySuggestionBinding bind(@NonNull View view) {
        // Expects a view inflated from this layout and returns the binding for it.
        return DataBindingUtil.bind(view);
    }
}
