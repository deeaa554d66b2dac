package repository

import app.api.ApiConfig
import com.example.smartgencloud.data.response.DeviceSubInfoBean
import com.example.smartgencloud.data.response.DeviceUserBean
import rxhttp.Await
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse

/** A genset's fields and its users, by the genset's token. */
object DeviceRepository {
    /** Saves the genset fields of [map] (token, id and the form's keys). */
    fun updateGenset(map: MutableMap<String, String>): Await<Any> =
        RxHttp.postForm(ApiConfig.gensetUpdate).addAll(map).toAwaitResponse()

    fun getDeviceUser(token: String): Await<DeviceUserBean> =
        RxHttp.get(ApiConfig.subList).add("token", token).toAwaitResponse()

    fun getDeviceSubInfo(token: String): Await<DeviceSubInfoBean> =
        RxHttp.get(ApiConfig.subList).add("token", token).toAwaitResponse()
}
