/*
 * Callback delivering NET_WM_TOUR_STATUS_INFO for a login handle and a handle.
 */
package com.company.NetSDK;

public interface WmTourCallback {
    void onWmTourStatus(long loginHandle, long handle, NET_WM_TOUR_STATUS_INFO info);
}
