package api

import app.api.ApiConfig
import com.example.smartgencloud.data.response.OperateLogBean
import com.example.smartgencloud.data.response.TimeEnergyBean
import rxhttp.Await
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse
import storage.KeyValueStore

/** The requests of the selected genset (its token stored as "deviceToke"). */
object DeviceApi {
    /** A page of the genset's operate log. */
    fun operateLogList(pageIndex: Int): Await<OperateLogBean> = RxHttp.get(ApiConfig.userLogList)
        .add("token", KeyValueStore.get().decodeString("deviceToke"))
        .add("page", pageIndex)
        .toAwaitResponse()

    /** The genset's run time and energy by day, from the first date of [dateRange] to the second. */
    fun timeEnergyList(dateRange: Array<String>): Await<ArrayList<TimeEnergyBean>> = RxHttp.get(ApiConfig.getRunningTime)
        .add("token", KeyValueStore.get().decodeString("deviceToke"))
        .add("start", dateRange[0])
        .add("end", dateRange[1])
        .toAwaitResponse()
}
