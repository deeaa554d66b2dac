/*
 * Callback delivering NET_MINI_RADAR_NOTIFY_ALARMPOINTINFO and a user value per login handle and
 * handle.
 */
package com.company.NetSDK;

public interface MiniRadarCallback {
    void onMiniRadarAlarm(long loginHandle, long handle, NET_MINI_RADAR_NOTIFY_ALARMPOINTINFO info, long userData);
}
