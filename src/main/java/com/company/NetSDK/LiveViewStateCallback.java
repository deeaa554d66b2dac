/*
 * Callback reporting a NET_LV_STATE for a handle.
 */
package com.company.NetSDK;

public interface LiveViewStateCallback {
    void onLiveViewState(long handle, NET_LV_STATE state);
}
