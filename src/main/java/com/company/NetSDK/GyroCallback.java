/*
 * Callback delivering NET_NOTIFY_GYRO_DATA_INFO for a handle.
 */
package com.company.NetSDK;

public interface GyroCallback {
    void onGyroData(long handle, NET_NOTIFY_GYRO_DATA_INFO info);
}
