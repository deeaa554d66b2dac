package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.data.response.DeviceAddBean
import com.helper.ext.RequestCallBack

/**
 * Holds no state, so one shared object serves every callback.
 */
object DataAuthRoleRequest : (RequestCallBack<ArrayList<DeviceAddBean>>) -> Unit {
    override fun invoke(callBack: RequestCallBack<ArrayList<DeviceAddBean>>) {
        callBack.coroutine(FetchDataAuthRoles(callBack))
        callBack.method(0)
        callBack.url("role/getDataAuthRole")
    }
}
