/*
 * Callback delivering NET_SPLIT_TOUR_STATUS_INFO for a login handle and a handle.
 */
package com.company.NetSDK;

public interface SplitTourStatusCallback {
    void onSplitTourStatus(long loginHandle, long handle, NET_SPLIT_TOUR_STATUS_INFO info);
}
