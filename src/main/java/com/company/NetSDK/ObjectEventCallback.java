/*
 * Callback passing an untyped Object and a length, so implementers must cast it.
 */
package com.company.NetSDK;

public interface ObjectEventCallback {
    void onObjectEvent(long loginHandle, long handle, Object info, int length);
}
