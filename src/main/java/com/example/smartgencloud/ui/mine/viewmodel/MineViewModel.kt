/*
 * Turns actions on the user's own screens into HTTP requests. Each public method passes a request
 * configuration to rxHttpRequestCallBack or rxHttpRequest. The callback-style methods return the
 * LiveData made by rxHttpRequestCallBack, so a caller observes the result of that one request. The
 * paged loaders return nothing. The two repair loaders instead store each awaited response in
 * shared LiveData fields. Inline blocks set a coroutine, a loading type, a loading message and a
 * URL; several hand both the builder and this view model to separate coroutine functions.
 */
package com.example.smartgencloud.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.smartgencloud.R
import com.example.smartgencloud.data.response.DeviceRepairBean
import com.example.smartgencloud.data.response.DeviceVideoBean
import com.example.smartgencloud.data.response.VersionData
import com.example.smartgencloud.data.response.VideoAccountBean
import com.helper.base.BaseViewModel
import com.helper.core.StringObservableField
import com.helper.ext.getStringExt
import com.helper.ext.rxHttpRequest
import com.helper.ext.rxHttpRequestCallBack
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse

class MineViewModel : BaseViewModel() {
    val firstInput = StringObservableField()
    val secondInput = StringObservableField()
    val thirdInput = StringObservableField()
    /**
     * Each repair-list LiveData is set from one awaited response per request, so a newly loaded
     * page replaces the previous value rather than adding to it.
     */
    val deviceRepairList = MutableLiveData<DeviceRepairBean>()
    val deviceRepairMyList = MutableLiveData<DeviceRepairBean>()
    val videoAccountList = MutableLiveData<VideoAccountBean>()
    val videoMonitorList = MutableLiveData<DeviceVideoBean>()


    /**
     * 消息接收
     */
    fun setMessageNotice(map: Map<String, String>) = rxHttpRequestCallBack(MessageNoticeCallback(map)::configureRequest)

    /**
     * 手机消息设置
     */
    fun setMessagePhone(map: MutableMap<String, String>) =
        rxHttpRequestCallBack(MessagePhoneCallback(map)::configureRequest)


    /**
     * 获取引导数据
     */
    fun getGuideData() = rxHttpRequestCallBack(GuideRequestBlock::configureGuideRequest)


    /**
     *  意见反馈
     */
    fun setSuggestionInfo(): MutableLiveData<Any>? {
        return rxHttpRequestCallBack {
            // The coroutine function gets both the request builder and this view model, so it can
            // use either while sending.
            setCoroutine { suggestionInfoCoroutine(this@rxHttpRequestCallBack, this@MineViewModel) }
            // Action requests fix loading type 1, while the list loaders below choose 0 or 1.
            setLoadingType(1)
            setLoadingMessage(getStringExt(R.string.Loading))
            setUrl("/user/feedbackadd")
        }
    }

    /**
     *  清除账号
     */
    fun setUserDel(): MutableLiveData<Any>? {
        return rxHttpRequestCallBack {
            setCoroutine { deleteUserCoroutine(this@rxHttpRequestCallBack, this@MineViewModel) }
            setLoadingType(1)
            setLoadingMessage(getStringExt(R.string.Loading))
            setUrl("/user/delUser")
        }
    }

    /**
     *  发送信息
     */
    fun setSendMessage(): MutableLiveData<Any>? {
        return rxHttpRequestCallBack {
            setCoroutine { sendMessageCoroutine(this@rxHttpRequestCallBack, this@MineViewModel) }
            setLoadingType(1)
            setLoadingMessage(getStringExt(R.string.Loading))
            setUrl("sendMessage")
        }
    }

    /**
     *  更新用户ID
     */
    fun setUpdateUserId(): MutableLiveData<Any>? {
        return rxHttpRequestCallBack {
            setCoroutine { updateUserIdCoroutine(this@rxHttpRequestCallBack, this@MineViewModel) }
            setLoadingType(1)
            setLoadingMessage(getStringExt(R.string.Loading))
            setUrl("user/updateUserid")
        }
    }

    /**
     * 退出用户
     */
    fun setLogout(): MutableLiveData<Any>? {
        // Logout passes a function reference, so its loading settings and URL come from
        // LogoutCallback.configureRequest rather than an inline block.
        return rxHttpRequestCallBack(LogoutCallback::configureRequest)
    }

    /**
     *  版本更新
     */
    fun getUpdata(): MutableLiveData<VersionData>? {
        // Unlike the other callback methods, this one is typed to VersionData, so observers
        // receive the parsed version data rather than Any.
        return rxHttpRequestCallBack(VersionRequestBlock::configureVersionRequest)
    }

    /**
     * 修改密码
     */
    fun setPassWord(): MutableLiveData<Any>? {
        return rxHttpRequestCallBack {
            setCoroutine { passWordCoroutine(this@rxHttpRequestCallBack, this@MineViewModel) }
            setLoadingType(1)
            setLoadingMessage(getStringExt(R.string.Loading))
            setUrl("user/password")
        }
    }

    /**
     * 获取监控账号列表
     */
    fun getVideoAccountList(map: Map<String, Any?>, loadingXml: Boolean = false) {
        // The filter map, loadingXml and this view model all go into the block, and the caller
        // gets no LiveData back from this call.
        rxHttpRequest(VideoAccountRequestBlock(loadingXml, this, map)::configureVideoAccountRequest)
    }


    /**
     * 添加监控账号
     */
    fun setVideoAccountAdd(map: Map<String, Any?>) = rxHttpRequestCallBack(VideoAccountAddRequest(map))

    /**
     * 更新监控账号
     */
    fun setVideoAccountUpdate(map: Map<String, Any?>) =
        rxHttpRequestCallBack(SetVideoAccountUpdate(map))

    /**
     * 删除监控账号
     */
    fun setVideoAccountDel(map: Map<String, Any>) = rxHttpRequestCallBack(SetVideoAccountDel(map))


    /**
     * 获取监控设备列表
     */
    fun getVideoMonitorList(pageIndex: Int, loadingXml: Boolean = false) {
        // The page index passes through unchanged together with this view model.
        rxHttpRequest(VideoMonitorRequestBlock(loadingXml, this, pageIndex)::configureVideoMonitorRequest)
    }


    /**
     * 添加监控设备
     */
    fun setVideoMonitorAdd(map: Map<String, Any>) =
        rxHttpRequestCallBack(SetVideoMonitorAdd(map))


    /**
     * 更新监控设备
     */
    fun setVideoMonitorUpdate(map: Map<String, Any?>) =
        rxHttpRequestCallBack(SetVideoMonitorUpdate(map))


    /**
     * 删除监控设备
     */
    fun setVideoMonitorDel(map: Map<String, Any>) = rxHttpRequestCallBack(SetVideoMonitorDel(map))


    /**
     * 设备报修列表
     */
    fun getDeviceRepairList(pageIndex: Int, loadingXml: Boolean = false) {
        rxHttpRequest {
            // For example, getDeviceRepairList(2) sends a GET to baoxiu/list with page=2 and
            // limit=20. The page size is always 20, and the caller controls only the page number.
            setCoroutine { deviceRepairList.value = RxHttp.get("baoxiu/list").apply {
                add("page", pageIndex)
                add("limit", 20)
            }.toAwaitResponse<DeviceRepairBean>().await()
            }
            // A loadingXml of true gives loading type 1, and the default of false gives 0.
            setLoadingType(if (loadingXml) 1 else 0)
            setLoadingMessage(getStringExt(R.string.Loading))
            // The builder's URL is set separately from the path the coroutine requests, so
            // changing this endpoint means editing both strings.
            setUrl("baoxiu/list")
        }
    }

    /**
     * 我的设备报修列表
     */
    fun getDeviceMyRepairList(pageIndex: Int, loadingXml: Boolean = false) {
        rxHttpRequest {
            // This works the same way as the full list, but it requests baoxiu/my and fills
            // deviceRepairMyList, so the two lists never overwrite each other.
            setCoroutine { deviceRepairMyList.value = RxHttp.get("baoxiu/my").apply {
                add("page", pageIndex)
                add("limit", 20)
            }.toAwaitResponse<DeviceRepairBean>().await() }
            setLoadingType(if (loadingXml) 1 else 0)
            setLoadingMessage(getStringExt(R.string.Loading))
            // This string must be kept in step with the path used in the coroutine above.
            setUrl("baoxiu/my")
        }
    }

    /**
     * 设备报修
     */
    fun setDeviceRepair(map: Map<String, Any>) =
        rxHttpRequestCallBack(UpdateRepairCallback(map)::configureRequest)

}
