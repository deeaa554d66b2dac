package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.data.response.CompanyDeptData
import com.helper.ext.RxRequestCallBack

/**
 * Unlike the other callbacks here, this sets request type 0 and no loading message.
 */
object DepartmentListCallback :(RxRequestCallBack<ArrayList<CompanyDeptData>>)-> Unit{

    override fun invoke(requestBack: RxRequestCallBack<ArrayList<CompanyDeptData>>) {
        requestBack.onRequest { DepartmentListLambda(requestBack) }
        requestBack.setRequestType(0)
        requestBack.setUrl("department/list")
    }
}
