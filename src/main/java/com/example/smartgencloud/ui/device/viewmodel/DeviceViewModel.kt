/*
 * Runs the device screens' network calls through two helpers imported from com.helper.ext. Methods
 * built on rxHttpRequest return nothing and often hand their helper object this ViewModel. The
 * ViewModel also holds MutableLiveData fields for model, brand, controller, series, owner, device
 * info and video data. Methods built on rxHttpRequestCallBack return that helper's value, which
 * the two inline blocks show is a nullable MutableLiveData the caller observes. Each inline block
 * sets loading type 1 with the localized Loading text, and some also set a URL path that matches
 * the endpoint.
 */
package com.example.smartgencloud.ui.device.viewmodel

import androidx.lifecycle.MutableLiveData
import storage.KeyValueStore
import com.example.smartgencloud.R
import com.example.smartgencloud.data.response.CompanyDeptData
import com.example.smartgencloud.data.response.DeviceAddBean
import com.example.smartgencloud.data.response.DeviceAddModelBean
import com.example.smartgencloud.data.response.DeviceDiagnoseBea
import com.example.smartgencloud.data.response.DeviceInfoBean
import com.example.smartgencloud.data.response.DeviceSubInfoBean
import com.example.smartgencloud.data.response.DeviceTrackBean
import com.example.smartgencloud.data.response.DeviceUserBean
import com.example.smartgencloud.data.response.DeviceVideoBean
import com.example.smartgencloud.data.response.TrafficDataBean
import com.helper.base.BaseViewModel
import com.helper.ext.getStringExt
import com.helper.ext.rxHttpRequest
import com.helper.ext.rxHttpRequestCallBack
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.util.ArrayList
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse

/**
 * Extends BaseViewModel, and its public fields are there for screens to observe.
 */
class DeviceViewModel : BaseViewModel() {
    //设备型号品牌
    val catModelData = MutableLiveData<DeviceAddModelBean>()

    //设备品牌
    val brandModelData = MutableLiveData<ArrayList<DeviceAddBean>>()

    //控制器品牌型号
    val controlModelData = MutableLiveData<DeviceAddModelBean>()

    //发电机型号列表
    val seriesListData = MutableLiveData<DeviceAddModelBean>()

    //设备所属人信息
    val deviceUserData = MutableLiveData<DeviceUserBean>()

    //设备信息
    val deviceInfoData = MutableLiveData<DeviceInfoBean>()

    //视频列表
    val deviceVideoData = MutableLiveData<DeviceVideoBean>()

    //设备添加model car
    fun getModelData() {
        // Same setup as getControlModel and getSeriesList: a coroutine, loading type 1 and the
        // Loading string, with no URL set.
        rxHttpRequest {
            // with() makes the newly built ModelDataCoroutine the receiver, so invoke() runs on
            // that instance, which was created with this ViewModel.
            setCoroutine { with(ModelDataCoroutine(this@DeviceViewModel)) { invoke() } }
            setLoadingType(1)
            setLoadingMessage(getStringExt(R.string.Loading))
        }
    }

    // 获取Control型号
    fun getControlModel(brandid:String = "1",seriesid:String = "1") {
        rxHttpRequest {
            // Both ids default to "1", so a call with no arguments asks for brand 1 and series 1.
            setCoroutine { ControlModelCoroutine(brandid, seriesid) }
            setLoadingType(1)
            setLoadingMessage(getStringExt(R.string.Loading))
        }
    }

    /**
     * @des 获取客户管理部门列表
     **/
    fun getCompanyDepartmentList() = rxHttpRequestCallBack(DepartmentListCallback)

    /**
     * @des 请求品牌
     **/
    fun getSeriesList(brandid: String = "1") {
        rxHttpRequest {
            // The trailing () invokes the SeriesListCoroutine as soon as it is built from this
            // ViewModel and the brand id, which defaults to "1".
            setCoroutine { SeriesListCoroutine(this@DeviceViewModel, brandid)() }
            setLoadingType(1)
            setLoadingMessage(getStringExt(R.string.Loading))
        }
    }

    /**
     * @des 获取设备流量信息
     **/
    fun getDeviceFlow(map: Map<String, String>) =
        rxHttpRequestCallBack(IotCardInfoRequest(map))

    /**
     * @des 获取视频列表
     **/
    fun getDeviceVideoGensetList(page: Int, gensetId: String, isRefresh: Boolean = false) {
        // Unlike the map-based overload below, this overload returns nothing. It passes a prebuilt
        // VideoGensetListRequest, carrying the refresh flag, page and genset id, straight to
        // rxHttpRequest instead of a configuration block.
        rxHttpRequest(VideoGensetListRequest(isRefresh,this@DeviceViewModel, page, gensetId))
    }

    /**
     * @des 获取设备轨迹
     **/
    fun getDeviceTrack(map: Map<String, String>) =
        rxHttpRequestCallBack(DeviceTrackRequest(map))

    /**
     * @des 添加视频接口
     **/
    fun setVideoGensetAdd(map: Map<String, Any>) =
        rxHttpRequestCallBack(VideoGensetAddCallback(map))

    /**
     * @des 删除视频接口
     **/
    fun setVideoGensetDel(map: Map<String, Any>) =
        rxHttpRequestCallBack(DeleteVideoGensetCallback(map))

    /**
     * 获取视频列表
     */
    fun getDeviceVideoGensetList(map: Map<String, Any>) =
        rxHttpRequestCallBack(VideoListRequest(map))

    /**
     * @des 获取设备子用户的角色信息
     **/
    fun getDeviceSubRoleList() = rxHttpRequestCallBack(DataAuthRoleRequest)

    /**
     * @des 获取诊断范围数据
     **/
    fun getDeviceDiagnoseRange(token: String) =
        rxHttpRequestCallBack(DeviceDiagnoseRangeCallback(token))

    /**
     * @des 获取诊断数据
     **/
    fun getDeviceDiagnoseData(token: String) =
        rxHttpRequestCallBack(DeviceDiagnoseDataCallback(token))

    /**
     * @des 上传设备图片
     **/
    fun setDevicePhoto(map: Map<String, String>, file: File) =
        rxHttpRequestCallBack(UploadPhotoCallback(file, map.toMutableMap()))

    /**
     * @des 子设备详情
     **/
    fun getDeviceSubInfo(token: String) =
        rxHttpRequestCallBack(DeviceSubInfoRequest(token))

    /**
     * @des 同时-获取@总设备详情、单个子设备所属用户列表
     **/
    fun getDeviceInfoAndDeviceUserAll(deviceToken: String) {
        // Takes the same token and sets the same genset/info URL as getDeviceInfo, but runs
        // FetchDeviceInfoAndUsers instead of FetchDeviceInfo.
        rxHttpRequest {
            // setCoroutine gets the coroutine object itself here, not a lambda.
            setCoroutine(FetchDeviceInfoAndUsers(this@DeviceViewModel,deviceToken))
            setLoadingType(1)
            setLoadingMessage(getStringExt(R.string.Loading))
            setUrl("genset/info")
        }
    }
    /** 添加设备信息*/
    fun setAddDeviceInfo(map: Map<String, String>) =
        rxHttpRequestCallBack(AddGensetCallback(map))

    /**
     * @des 分配设备信息
     **/
    fun setTransferDeviceInfo(map: Map<String, String>) =
        rxHttpRequestCallBack(TransferDeviceCallback(map))

    /**
     * @des 编辑设备信息
     **/
    fun setEditDeviceInfo(map: Map<String, String>) =
        rxHttpRequestCallBack(EditDeviceInfoRequest(map))

    /**
     * @des 设置设备公司
     **/
    fun setDeviceCompany(map: Map<String, Any>) =
        rxHttpRequestCallBack(SubscribeCallback(map))

    /**
     * 获取设备信息
     */
    fun getDeviceInfo(deviceToken: String) {
        rxHttpRequest {
            setCoroutine(FetchDeviceInfo(this@DeviceViewModel,deviceToken))
            setLoadingType(1)
            setLoadingMessage(getStringExt(R.string.Loading))
            setUrl("genset/info")
        }
    }

    /**
     * @des 子设备的添加
     **/
    fun setSubDeviceInfo(map: Map<String, String>) =
        rxHttpRequestCallBack<Any> {
            // The server result is written only when liveData is non-null. If it is null, the
            // safe call skips the assignment and the response is dropped.
            setCoroutine {
                // Each map entry becomes a form field of a POST to subgenset/add, and await
                // suspends until the response arrives.
                liveData?.value = RxHttp.postForm("subgenset/add")
                    .addAll(map)
                    .toAwaitResponse<Any>()
                    .await()
            }
            setLoadingType(1)
            setLoadingMessage(getStringExt(R.string.Loading))
            // The same path as the POST above.
            setUrl("subgenset/add")
        }

    /**
     * @des 子设备的删除
     **/
    fun delSubDeviceInfo() = rxHttpRequestCallBack(DelSubDeviceInfoCallback)


    /**
     * @des 模块升级
     **/
    fun setDeviceUpdateModule() = rxHttpRequestCallBack(UpdateModuleRequest())


    /**
     * Passes the picked LocalMedia list and the form map together to RepairAddCallback and returns
     * whatever rxHttpRequestCallBack gives back for it.
     */
    fun setDeviceRepairAdd(
        map: Map<String, Any>,
        selectList: ArrayList<LocalMedia>
    ) = rxHttpRequestCallBack(RepairAddCallback(selectList, map))


    /**
     * @des 通讯模块升级
     **/
    fun setDeviceUpdateModem() = rxHttpRequestCallBack(UpdateModemRequest())


    /** 删除设备*/
    fun delDeviceInfo():MutableLiveData<Any>? =
        rxHttpRequestCallBack<Any> {
            // This method takes no arguments, so the token comes from the KeyValueStore entry
            // under the key "deviceToke". That entry is read when this coroutine body runs, not
            // when delDeviceInfo is called.
            setCoroutine {
                // token of the currently selected device
                liveData?.value = RxHttp.postForm("genset/del")
                    .add("token", KeyValueStore.get().decodeString("deviceToke").toString())
                    .toAwaitResponse<Any>()
                    .await()
            }
            setLoadingType(1)
            setLoadingMessage(getStringExt(R.string.Loading))
            // Matches the genset/del path posted above.
            setUrl("genset/del")
        }

    /**
     *@des 设备子设备信息删除
     *@param map 请求参数
     **/
    fun delDeviceSubInfo(map: Map<String, String>) = rxHttpRequestCallBack(DelDeviceSubInfoCallback(map))

    /**
     * @des 保存子设备信息
     **/
    fun setDeviceSubInfo(map: Map<String, String>) =
        rxHttpRequestCallBack(SubInfoCallback(map))

    /**
     * Hands the map unchanged to MultiSubRequest and returns the helper's result, like the other
     * single-map setters.
     */
    fun setMultiSub(map: Map<String, String>) =
        rxHttpRequestCallBack(MultiSubRequest(map))
}
