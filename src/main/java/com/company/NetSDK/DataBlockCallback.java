/*
 * Callback handing over a byte array and its length for a handle.
 */
package com.company.NetSDK;

public interface DataBlockCallback {
    void onDataBlock(long handle, byte[] data, int length);
}
