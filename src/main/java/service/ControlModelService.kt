/*
 * Fetches the controller models of a brand's series from ApiConfig.moduleList, parsed by the app's
 * response parser.
 */
package service

import app.api.ApiConfig
import com.example.smartgencloud.data.response.DeviceAddModelBean
import rxhttp.Await
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse

/** The controller models of a brand's series. */
object ControlModelService {
    /**
     * Sends brandid and seriesid, for example 2 and 5, as the request's parameters.
     */
    fun controlModel(brandId: String, seriesId: String): Await<DeviceAddModelBean> =
        RxHttp.get(ApiConfig.moduleList).add("brandid", brandId).add("seriesid", seriesId).toAwaitResponse()
}
