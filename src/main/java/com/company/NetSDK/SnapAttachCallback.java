/*
 * Callback delivering NET_CB_ATTACH_SNAP_INFO for a handle.
 */
package com.company.NetSDK;

public interface SnapAttachCallback {
    void onSnapAttach(long handle, NET_CB_ATTACH_SNAP_INFO info);
}
