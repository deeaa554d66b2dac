/*
 * Callback reporting NET_CB_NMP_PORT_STATUS_INFO for a handle.
 */
package com.company.NetSDK;

public interface NmpPortCallback {
    void onNmpPortStatus(long handle, NET_CB_NMP_PORT_STATUS_INFO info);
}
