package com.example.smartgencloud.data.response

/** An uploaded genset picture: the name it is stored under. */
class DevicePhoto(val name: String = "")
