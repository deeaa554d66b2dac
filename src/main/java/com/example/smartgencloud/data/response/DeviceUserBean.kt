package com.example.smartgencloud.data.response

/** The users of a genset (sub/list). Its fields are read by screens that are not in this project. */
class DeviceUserBean
