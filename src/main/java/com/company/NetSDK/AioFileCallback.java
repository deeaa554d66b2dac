/*
 * Callback receiving a handle, NET_CB_AIOFILEPROC info, and a byte buffer with its length.
 */
package com.company.NetSDK;

public interface AioFileCallback {
    void onAioFile(long handle, NET_CB_AIOFILEPROC info, byte[] buffer, int length);
}
