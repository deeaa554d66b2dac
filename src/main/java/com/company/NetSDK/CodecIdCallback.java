/*
 * Callback delivering NET_CODEID_INFO with a count for a login handle and a handle.
 */
package com.company.NetSDK;

public interface CodecIdCallback {
    void onCodecId(long loginHandle, long handle, NET_CODEID_INFO info, int count);
}
