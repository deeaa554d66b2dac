/*
 * Declares three handles for the device video play layout, two frame layouts and a surface view,
 * each assigned once by the subclass constructor. inflate builds the layout with no parent and
 * without attaching it, so the caller must place the returned root; bind wraps a view already
 * inflated from this layout, and DataBindingUtil selects the concrete subclass in both cases.
 */
package com.example.smartgencloud.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.example.smartgencloud.R;

/** Written as the data-binding compiler writes it for res/layout/activity_device_video_play.xml (views with ids, no variables). */
public abstract class ActivityDeviceVideoPlayBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout liveWindow;

    @NonNull
    public final FrameLayout liveWindowContent;

    @NonNull
    public final SurfaceView realplaySv;

    /**
     * The subclass passes 0 for localFieldCount, and the view order here must match its casts.
     */
    protected ActivityDeviceVideoPlayBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout liveWindow, FrameLayout liveWindowContent, SurfaceView realplaySv) {
        super(bindingComponent, root, localFieldCount);
        this.liveWindow = liveWindow;
        this.liveWindowContent = liveWindowContent;
        this.realplaySv = realplaySv;
    }

    @NonNull
    public static ActivityDeviceVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_device_video_play, null, false);
    }

    public static ActivityDeviceVideoPlayBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
