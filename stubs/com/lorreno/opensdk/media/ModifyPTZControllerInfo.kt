// Stand-in for the open platform's PTZ command sender, which can't be had here: there is no camera to move, so a
// command is only logged.
package com.lorreno.opensdk.media

import com.lorreno.common.log.Logger

class ModifyPTZControllerInfo {

    fun actionPTZControl(streamAddr: String?, info: PTZControllerInfo) {
        Logger.i("ModifyPTZControllerInfo", "PTZ command for $streamAddr not sent: no camera here")
    }
}
