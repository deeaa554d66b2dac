package com.example.smartgencloud.data.response

/** A day of a genset's run: its date, the hours it ran and the energy it made. */
class TimeEnergyBean {
    var date: String = ""
    var runtime: Float = 0f
    var energy: Float = 0f
}
