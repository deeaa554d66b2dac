package com.example.smartgencloud.data.response

/** A pick list as its path answers it: the choices under list. */
class DeviceAddModelBean(val list: List<DeviceAddBean> = emptyList())
