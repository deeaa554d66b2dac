/*
 * Sets up an RxHttpRequestCallBack to load data-auth roles: it attaches a FetchDataAuthRoles
 * coroutine, uses loading type 0 with no message, and points at role/getDataAuthRole.
 */
package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.data.response.DeviceAddBean
import com.helper.ext.RxHttpRequestCallBack

object DataAuthRoleRequest : (RxHttpRequestCallBack<ArrayList<DeviceAddBean>>) -> Unit {
    override fun invoke(callBack: RxHttpRequestCallBack<ArrayList<DeviceAddBean>>) {
        callBack.setCoroutine(FetchDataAuthRoles(callBack))
        callBack.setLoadingType(0)
        callBack.setUrl("role/getDataAuthRole")
    }
}
