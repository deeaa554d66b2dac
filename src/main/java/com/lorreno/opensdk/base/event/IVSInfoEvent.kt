package com.lorreno.opensdk.base.event

/** Intelligent video information of the stream, such as "PtzLimitStatus[1,-1]". */
class IVSInfoEvent(val context: String, val ivsInfo: String?)
