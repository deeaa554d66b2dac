/*
 * Callback delivering NET_VKINFO with an int type for a login handle and a handle.
 */
package com.company.NetSDK;

public interface VkInfoCallback {
    void onVkInfo(long loginHandle, long handle, int type, NET_VKINFO info);
}
