/*
 * Callback reporting a long state plus NET_OUT_BURN_GET_STATE info for a login handle and a
 * handle.
 */
package com.company.NetSDK;

public interface BurnStateCallback {
    void onBurnState(long loginHandle, long handle, long state, NET_OUT_BURN_GET_STATE info);
}
