/*
 * Callback handing over a byte array and its length for a handle.
 */
package com.company.NetSDK;

public interface RawDataCallback {
    void onRawData(long handle, byte[] data, int length);
}
