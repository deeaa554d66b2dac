package network

import app.api.ApiConfig
import com.example.smartgencloud.data.response.DeviceAddBean
import com.example.smartgencloud.data.response.DeviceAddModelBean
import rxhttp.Await
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse

/** The pick lists of a genset's form: modems, controller brands and a brand's series. */
object DeviceApi {
    fun addModel(): Await<DeviceAddModelBean> = RxHttp.get(ApiConfig.modemList).toAwaitResponse()

    fun brandList(): Await<ArrayList<DeviceAddBean>> = RxHttp.get(ApiConfig.brandList).toAwaitResponse()

    fun seriesList(brandId: String): Await<DeviceAddModelBean> =
        RxHttp.get(ApiConfig.seriesList).add("brandid", brandId).toAwaitResponse()
}
