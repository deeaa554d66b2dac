/*
 * Callback delivering a NET_CB_CAMERASTATE for a login handle and a handle.
 */
package com.company.NetSDK;

public interface CameraStateCallback {
    void onCameraState(long loginHandle, long handle, NET_CB_CAMERASTATE state);
}
