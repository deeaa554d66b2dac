/*
 * Shows a paged list of the video monitors linked to one genset, and lets the user link a new
 * monitor or unlink an existing one. The genset arrives as JSON under "deviceInfo". initView reads
 * it, wires the toolbar, the refresh and paging callbacks and the row binding, and then starts the
 * first load through onLoadRetry. onRequestSuccess observes deviceVideoData and appends each page
 * it delivers. A successful add or delete calls refresh on brvSmartRefresh, which reloads the list
 * from the first page through the onRefresh callback.
 */
package com.example.smartgencloud.ui.device

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.dslItem
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.example.smartgencloud.R
import com.example.smartgencloud.app.base.BaseActivity
import com.example.smartgencloud.data.response.DeviceAddBean
import com.example.smartgencloud.data.response.DeviceInfoBean
import com.example.smartgencloud.data.response.DeviceVideoBean
import com.example.smartgencloud.databinding.LayoutBrvGrayBinding
import com.example.smartgencloud.ui.company.item.CompanyReviewTwoItem
import com.example.smartgencloud.ui.device.viewmodel.DeviceViewModel
import com.example.smartgencloud.ui.widget.PopupStatusView
import com.helper.ext.*
import kotlin.math.ceil
import com.lxj.xpopup.XPopup
import toolbar.initBack

class DeviceVideoMonitorActivity : BaseActivity<DeviceViewModel, LayoutBrvGrayBinding>() {
    /**
     * Assigned only when the intent carries extras. The list, retry and add requests all read
     * deviceInfo.id, so it must be set before any of them runs.
     */
    lateinit var deviceInfo: DeviceInfoBean
    override fun initView(savedInstanceState: Bundle?) {
        intent.extras?.let {
            deviceInfo = gson.fromJson(it.getString("deviceInfo"), DeviceInfoBean::class.java)
        }
        mToolbar.initBack(
            getStringExt(R.string.mine_user_monitor_seven),
            onBack = {
                finish()
            },
            rightIcon = R.drawable.ic_home_device_add,
            onRightClick = {
                addGensetVideo()
            },
            showRight = true
        )
        mBind.apply {
            // Refresh and load-more make the same request and differ only in the page counter
            // index, which the refresh layout keeps.
            brvSmartRefresh.onRefresh {
                mViewModel.getDeviceVideoGensetList(index, deviceInfo.id)
            }.onLoadMore {
                mViewModel.getDeviceVideoGensetList(index, deviceInfo.id)
            }
            brvRecyItem.linear().setup {
                addType<DeviceVideoBean.DeviceVideoData>(R.layout.layout_view_item_list)
                // Each bind builds two new nested DslAdapters for the row: one for the name and
                // code lines, and a horizontal one that holds the delete button.
                onBind {
                    val model = getModel<DeviceVideoBean.DeviceVideoData>()
                    val detailTitle = findView<AppCompatTextView>(R.id.tv_item_detail_title)
                    val recyList= findView<RecyclerView>(R.id.brv_item_detail_list)
                    val recyBottonList= findView<RecyclerView>(R.id.brv_item_detail_botton)
                    detailTitle.text = model.serial
                    val dslAdapter = DslAdapter()
                    recyList.adapter = dslAdapter
                    recyList.linear()
                    dslAdapter.render {
                        // Invoking the new item adds it to the adapter being rendered. Content is
                        // set only when the field is non-null, so a null name or code leaves the
                        // item's default content.
                        CompanyReviewTwoItem()() {
                            setTitle = getStringExt(R.string.mine_user_monitor_ten)
                            model.name?.let { setContent = it }
                        }
                        CompanyReviewTwoItem()() {
                            setTitle = getStringExt(R.string.mine_user_monitor_twelve)
                            model.code?.let { setContent = it }
                        }
                    }
                    val bottonAdapter = DslAdapter()
                    recyBottonList.adapter = bottonAdapter
                    recyBottonList.grid(orientation = RecyclerView.HORIZONTAL)
                    recyBottonList.applyListStyle()
                    bottonAdapter.render {
                        dslItem(R.layout.layout_view_item_botton) {
                            itemBindOverride = { itemHolder, _, _, _ ->
                                val deleteButton = itemHolder.tv(R.id.tv_detail_item_more)
                                deleteButton?.apply {
                                    text = getString(R.string.mine_user_monitor_seventeen)
                                    setOnClickListener {
                                        // The model captured for this row is passed on, so the
                                        // confirmation and the delete request act on the row that
                                        // was tapped.
                                        onDeleteClick(this, model, this@DeviceVideoMonitorActivity, it)
                                    }
                                }
                            }
                        }
                    }
                    // The cast holds because render above added only CompanyReviewTwoItem
                    // instances. Tapping either line opens a player: type "1" opens the Two
                    // player, and any other value, null included, opens the One player. Both
                    // receive the row as JSON under "videoInfo".
                    dslAdapter.dataItems.forEach {
                        (it as CompanyReviewTwoItem).itemClick = {
                            if(model.type=="1"){
                                val data=Bundle().apply {
                                    putString("videoInfo", toJson(model))
                                }
                                toStartActivity(DeviceVideoMonitorTwoPlayActivity::class.java,data)
                            }else{
                                val data=Bundle().apply {
                                    putString("videoInfo", toJson(model))
                                }
                                toStartActivity(DeviceVideoMonitorOnePlayActivity::class.java,data)
                            }
                        }
                    }
                }
                // A tap on the whole row container uses the same type-based routing as the inner
                // lines.
                onClick(R.id.ll_detail_item_item){
                    val model = getModel<DeviceVideoBean.DeviceVideoData>()
                    if(model.type=="1"){
                        val data=Bundle().apply {
                            putString("videoInfo", toJson(model))
                        }
                        toStartActivity(DeviceVideoMonitorTwoPlayActivity::class.java,data)
                    }else{
                        val data=Bundle().apply {
                            putString("videoInfo", toJson(model))
                        }
                        toStartActivity(DeviceVideoMonitorOnePlayActivity::class.java,data)
                    }
                }
            }
            // Loads page 1 right after setup. This goes through onLoadRetry, which always asks for
            // page 1.
            onLoadRetry()
        }
    }

    override fun onRequestSuccess() {
        // The observer appends every page emission. Page 1 arrives after a refresh, so the list
        // shown is expected to be replaced there rather than extended.
        mViewModel.deviceVideoData.observe(this) {
            val list = it.list
            val brvSmartRefresh = mBind.brvSmartRefresh
            // A null or empty page shows the empty state and disables further loading. This
            // happens even when the empty page is a later one.
            if (list.isNullOrEmpty()) {
                brvSmartRefresh.showEmpty()
                brvSmartRefresh.finishLoadMoreWithNoMoreData()
            } else {
                // The has-more check assumes 20 items per page. For total 45, ceil(45/20.0) = 3,
                // so pages 1 and 2 report more and page 3 stops paging.
                brvSmartRefresh.addData(it.list) { mBind.brvSmartRefresh.index < ceil(it.total.toDouble() / 20) }
            }
        }

    }

    override fun onLoadRetry() {
        // Always requests page 1 for the current genset.
        mViewModel.getDeviceVideoGensetList(1, deviceInfo.id,true)
    }

    private fun addGensetVideo() {
        // choices is handed to the popup while still empty and is filled only inside the observer,
        // before the popup is shown.
        val choices = ArrayList<DeviceAddBean>()
        val monitorPicker = PopupStatusView(this,getStringExt(R.string.mine_user_monitor_eight),choices)
        // This overload looks up candidate monitors by "gensetId". If it returns null, nothing is
        // observed and no picker or toast appears.
        mViewModel.getDeviceVideoGensetList(mapOf<String, Any>("gensetId" to deviceInfo.id))?.observe(this){
            // The picker popup is shown only when the lookup returns entries, and only after they
            // have been copied into choices as id/name pairs. An empty result shows a failure toast
            // instead.
            if(it.isNotEmpty()){
                it.forEach { item->
                    choices.add(DeviceAddBean(item.id,item.name))
                }
                XPopup.Builder(this).hasShadowBg(false).dismissOnTouchOutside(false)
                    .isDestroyOnDismiss(true).asCustom(monitorPicker).show()
            }else{
                showToast(getStringExt(R.string.Fail))
            }
        }
        monitorPicker.setStatusClickSend(object:
            PopupStatusView.OnStatusClickSendListener{
            // Picking an entry sends the genset id and the picked id as "monitor_id". Any emission
            // from the result is treated as success: it shows a toast and refreshes the list.
            override fun onStatusClick(id: Int, text: String) {
                mViewModel.setVideoGensetAdd(hashMapOf<String, Any>("genset_id" to deviceInfo.id, "monitor_id" to id))?.observe(
                    this@DeviceVideoMonitorActivity) {
                    showToast(getStringExt(R.string.Success))
                    mBind.brvSmartRefresh.refresh()
                }
            }
        })
    }
    private fun onDeleteClick(button:TextView,model:DeviceVideoBean.DeviceVideoData,
                              activity: DeviceVideoMonitorActivity, view: View) {
        // The confirm text is built as prefix + name + delete label + "?". The dialog has an empty
        // title and an empty cancel label. Confirming deletes the row, and cancelling calls the
        // no-op onDeleteCancel.
        XPopup.Builder(button.context)
            .isDestroyOnDismiss(true)
            .asConfirm(
                "",
                getStringExt(R.string.home_device_set_six) +model.name+getStringExt(R.string.mine_user_monitor_seventeen)+"?",
                getStringExt(R.string.home_device_set_seven), "", {
                    deleteVideoGenset(activity,model)
                }, {
                    onDeleteCancel()
                }, false
            ).show()
    }

    private fun deleteVideoGenset(activity: DeviceVideoMonitorActivity,model:DeviceVideoBean.DeviceVideoData) {
        // Uses the row's own genset_id and monitor_id, not deviceInfo.id. A null result from
        // setVideoGensetDel skips the observer, so there is no toast and no refresh.
        activity.mViewModel.setVideoGensetDel(hashMapOf<String, Any>("genset_id" to model.genset_id, "monitor_id" to model.monitor_id))
            ?.observe(activity) {
                onDeleteSuccess(activity, it)
            }
    }

    private fun onDeleteCancel() {}

    /**
     * The result is not inspected. Any emission shows success and reloads the list from the first
     * page.
     */
    private fun onDeleteSuccess(activity: DeviceVideoMonitorActivity, result: Any) {
        showToast(getStringExt(R.string.Success))
        activity.mBind.brvSmartRefresh.refresh()
    }
}
