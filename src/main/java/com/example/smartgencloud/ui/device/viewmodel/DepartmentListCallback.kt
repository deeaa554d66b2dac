/*
 * Configures the department list request with loading type 0 and no loading message.
 */
package com.example.smartgencloud.ui.device.viewmodel

import com.example.smartgencloud.data.response.CompanyDeptData
import com.helper.ext.RxHttpRequestCallBack

object DepartmentListCallback :(RxHttpRequestCallBack<ArrayList<CompanyDeptData>>)-> Unit{

    override fun invoke(requestBack: RxHttpRequestCallBack<ArrayList<CompanyDeptData>>) {
        // Uses the invoke value of a CompanyDeptListLambda bound to this callback.
        requestBack.setCoroutine(CompanyDeptListLambda(requestBack).invoke)
        requestBack.setLoadingType(0)
        requestBack.setUrl("department/list")
    }
}
