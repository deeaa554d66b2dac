/*
 * Callback reporting a channel, a double position and an int state for a handle.
 */
package com.company.NetSDK;

public interface PositionCallback {
    void onPosition(long handle, int channel, double position, int state);
}
