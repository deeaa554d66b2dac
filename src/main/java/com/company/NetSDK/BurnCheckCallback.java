/*
 * Callback reporting a NET_CB_BURN_CHECK_STATE for a login handle and a handle.
 */
package com.company.NetSDK;

public interface BurnCheckCallback {
    void onBurnCheck(long loginHandle, long handle, NET_CB_BURN_CHECK_STATE state);
}
