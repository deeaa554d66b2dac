/*
 * Callback passing an int type, plus data and user values as longs.
 */
package com.company.NetSDK;

public interface FrameCallback {
    void onFrame(long loginHandle, long handle, int type, long data, long userData);
}
