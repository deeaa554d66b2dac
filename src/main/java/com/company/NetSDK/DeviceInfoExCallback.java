/*
 * Callback whose invoke method passes a handle and a DEVICE_NET_INFO_EX2 record.
 */
package com.company.NetSDK;

public interface DeviceInfoExCallback {
    void invoke(long handle, DEVICE_NET_INFO_EX2 info);
}
