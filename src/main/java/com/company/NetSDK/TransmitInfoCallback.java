/*
 * Callback receiving NET_CB_TRANSMIT_INFO for a handle and returning an int.
 */
package com.company.NetSDK;

public interface TransmitInfoCallback {
    int onTransmitInfo(long handle, NET_CB_TRANSMIT_INFO info);
}
