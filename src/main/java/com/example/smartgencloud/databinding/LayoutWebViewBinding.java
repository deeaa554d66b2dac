/*
 * Gives a typed reference to the layout's WebView, set once by the subclass constructor, and
 * static methods that inflate the layout or bind an existing view of it.
 */
package com.example.smartgencloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.example.smartgencloud.R;

/** Written as the data-binding compiler writes it for res/layout/layout_web_view.xml (views with ids, no variables). */
public abstract class LayoutWebViewBinding extends ViewDataBinding {
    @NonNull
    public final WebView webView;

    protected LayoutWebViewBinding(Object bindingComponent, View root, int localFieldCount, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }

    @NonNull
    public static LayoutWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent and attachToParent false, so the caller must place the
        // root.
        return DataBindingUtil.inflate(inflater, R.layout.layout_web_view, null, false);
    }

    public static LayoutWebViewBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
