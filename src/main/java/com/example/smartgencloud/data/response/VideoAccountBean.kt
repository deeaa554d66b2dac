package com.example.smartgencloud.data.response

/** One page of video (camera cloud) accounts and the count of all of them. */
class VideoAccountBean {
    var list: List<VideoAccountData> = emptyList()
    var total: Int = 0

    /** An account; [type] "1" and "2" are the two camera clouds, [system] 1 marks an account of the system. */
    class VideoAccountData {
        var id: Int = 0
        var type: String? = null
        var name: String? = null
        var key: String? = null
        var secret: String? = null
        var token: String? = null
        var expire_time: String? = null
        var system: Int = 0
    }
}
