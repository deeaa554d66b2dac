/*
 * Callback delivering NET_VIDEO_ANALYSE_TRACK_PROC info for a handle.
 */
package com.company.NetSDK;

public interface TrackCallback {
    void onVideoTrack(long handle, NET_VIDEO_ANALYSE_TRACK_PROC info);
}
