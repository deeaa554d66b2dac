/*
 * Callback delivering a NET_VIDEOSTAT_SUMMARY with a length for a handle.
 */
package com.company.NetSDK;

public interface VideoStatCallback {
    void onVideoStat(long handle, NET_VIDEOSTAT_SUMMARY summary, int length);
}
