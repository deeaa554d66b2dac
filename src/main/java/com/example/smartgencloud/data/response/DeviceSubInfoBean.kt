package com.example.smartgencloud.data.response

/** A genset's sub-users (sub/list). Its fields are read by screens that are not in this project. */
class DeviceSubInfoBean
