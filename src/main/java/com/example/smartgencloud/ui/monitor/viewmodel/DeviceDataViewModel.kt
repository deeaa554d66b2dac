package com.example.smartgencloud.ui.monitor.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.ApiConfig
import com.example.smartgencloud.R
import com.example.smartgencloud.data.response.DeviceInfoBean
import com.example.smartgencloud.data.response.DeviceMonitorStatusInfoBean
import com.example.smartgencloud.data.response.MonitorRealTimeBean
import com.example.smartgencloud.data.response.OperateLogBean
import com.example.smartgencloud.data.response.TimeEnergyBean
import com.helper.base.BaseViewModel
import com.helper.ext.getStringExt
import com.helper.ext.rxHttpRequest
import com.helper.ext.rxHttpRequestCallBack
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

/** The requests of a genset's monitor: its points and their status, commands, and its info, log and run data. */
class DeviceDataViewModel : BaseViewModel() {
    val operateLogListData = MutableLiveData<OperateLogBean>()
    val timeEnergyListData = MutableLiveData<ArrayList<TimeEnergyBean>>()

    /** The genset's points (token, utoken, language). */
    fun getMonitorStatus(map: Map<String, String>): MutableLiveData<DeviceMonitorStatusInfoBean>? =
        rxHttpRequestCallBack(MonitorStatusRequest(map))

    /** Sends a command (act and address, with the lock code where one is asked). */
    fun setDeviceControl(map: Map<String, String>) = statusRequest(ApiConfig.deviceDataSendAction, map)

    /** Restarts the genset's modem. */
    fun setModemRestart(map: Map<String, String>) = statusRequest(ApiConfig.deviceDataRestartModem, map)

    private fun statusRequest(path: String, map: Map<String, String>): MutableLiveData<DeviceMonitorStatusInfoBean>? =
        rxHttpRequestCallBack {
            setCoroutine {
                liveData?.value = RxHttp.postForm(path).addAll(map).toAwait<DeviceMonitorStatusInfoBean>().await()
            }
            setLoadingType(1)
            setLoadingMessage(getStringExt(R.string.Loading))
            setUrl(path)
        }

    fun getDeviceInfo(token: String): MutableLiveData<DeviceInfoBean>? = rxHttpRequestCallBack(DeviceInfoRequest(token))

    fun getRealTimeData(map: Map<String, String>): MutableLiveData<ArrayList<MonitorRealTimeBean>>? =
        rxHttpRequestCallBack(RealTimeDataRequest(map))

    /** A page of the operate log, into [operateLogListData]. */
    fun getOperateLog(pageIndex: Int, loadingXml: Boolean = false) =
        rxHttpRequest(OperateLogRequest(loadingXml, this, pageIndex))

    /** The run time and energy of the days from dateRange[0] to dateRange[1], into [timeEnergyListData]. */
    fun getTimeEnergy(dateRange: Array<String>) = rxHttpRequest {
        setCoroutine { TimeEnergyRequestCoroutine(this@DeviceDataViewModel, dateRange) }
        setUrl(ApiConfig.getRunningTime)
    }
}
