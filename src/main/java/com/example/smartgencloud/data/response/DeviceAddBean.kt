package com.example.smartgencloud.data.response

/** A choice of a pick list: the id sent, the name shown. */
class DeviceAddBean(val id: Int, val name: String?)
