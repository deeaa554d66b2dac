package com.example.smartgencloud.data.response

/** A point of a genset's track (genset/guiji). Its fields are read by screens that are not in this project. */
class DeviceTrackBean
