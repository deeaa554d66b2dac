// Stand-in for the open platform's play-token decoder, which can't be had here: how a play token is decoded is the
// platform's, so no token is decoded and the SDK asks the platform for the device's status instead.
package com.lorreno.opensdk.utils;

import com.lorreno.opensdk.media.Device;

public class LCOpenSDK_DeviceInfo_Util {

    /** The device a play token describes, decoded with the stored key: null, none is decoded here. */
    public static Device PlayTokenToObject(String playToken, String deviceId, String key) {
        return null;
    }
}
