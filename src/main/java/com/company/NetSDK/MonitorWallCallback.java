/*
 * Callback delivering a NET_CB_MONITOR_WALL_SCENE for a handle.
 */
package com.company.NetSDK;

public interface MonitorWallCallback {
    void onMonitorWallScene(long handle, NET_CB_MONITOR_WALL_SCENE scene);
}
