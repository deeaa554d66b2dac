/*
 * Shows a paged list of video monitor entries in which each entry can be renamed or deleted in
 * place. initView wires the toolbar, the refresh layout's pull and load-more callbacks and the row
 * binder, then asks for page 1 through onLoadRetry. onRequestSuccess observes videoMonitorList and
 * hands each page to the refresh layout, which decides empty state and whether more pages follow.
 * The isFist flag is shared between that observer and onResume, so returning to the screen reloads
 * the list only after the first response has arrived.
 */
package com.example.smartgencloud.ui.mine

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.dslItem
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.example.smartgencloud.R
import com.example.smartgencloud.app.base.BaseActivity
import com.example.smartgencloud.data.response.DeviceVideoBean
import com.example.smartgencloud.databinding.LayoutBrvGrayAddBinding
import com.example.smartgencloud.ui.company.item.CompanyReviewTwoItem
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.example.smartgencloud.ui.mine.viewmodel.MineViewModel
import com.example.smartgencloud.ui.widget.PopupListView
import com.helper.ext.applyListStyle
import com.helper.ext.clickDebounce
import com.helper.ext.getStringExt
import com.helper.ext.showToast
import com.helper.ext.toStartActivity
import com.lxj.xpopup.XPopup
import toolbar.initBack

//摄像头
class MineMonitorVideoActivity : BaseActivity<MineViewModel, LayoutBrvGrayAddBinding>() {

    /**每次进入页面无论如何都会调用一次loadRetry方法，额外的再请求一次是没必要的*/
    var isFist = true;
    override fun initView(savedInstanceState: Bundle?) {

        // The right-hand toolbar action opens MineMonitorNameActivity; the list reloads on return
        // through onResume.
        mToolbar.initBack(getStringExt(R.string.mine_user_monitor_seven), getString(R.string.mine_user_monitor_one), onBack = {
            finish()
        }, onRightClick = {
            toStartActivity(MineMonitorNameActivity::class.java)
        }, showRight = true)
        mBind.tvBrvAddOk.text = getString(R.string.mine_user_monitor_eight)
        // Both callbacks request the page held in the refresh layout's own index, which the layout
        // sets before calling them, so a pull and a load-more share one request method.
        mBind.brvSmartRefresh.onRefresh {
            mViewModel.getVideoMonitorList(index)
        }.onLoadMore {
                mViewModel.getVideoMonitorList(index)
        }
        // Each row is bound to a DeviceVideoBean.DeviceVideoData model, and its title shows the
        // serial.
        mBind.brvRecyItem.linear().setup {
            addType<DeviceVideoBean.DeviceVideoData>(R.layout.layout_view_item_list)
            onBind {
                val data = getModel<DeviceVideoBean.DeviceVideoData>()
                val tvTitle: AppCompatTextView = findView(R.id.tv_item_detail_title)
                val dslRecy = findView<RecyclerView>(R.id.brv_item_detail_list)
                //设备操作
                val dslRecyDeviceModify = findView<RecyclerView>(R.id.brv_item_detail_botton)
                tvTitle.text = data.serial
                //列表数据
                val dslAdapter = DslAdapter()
                dslRecy.adapter = dslAdapter
                dslRecy.linear()
                dslAdapter.render {
                    CompanyReviewTwoItem().invoke {
                        setTitle = getStringExt(R.string.mine_user_monitor_ten)
                        // When name or code is null, setContent is not called and that item keeps
                        // whatever content it starts with.
                        data.name?.let { setContent = it  }
                    }
                    CompanyReviewTwoItem().invoke {
                        setTitle = getStringExt(R.string.mine_user_monitor_twelve)
                        data.code?.let { setContent = it }

                    }
                }
                //设备操作
                val adapterDeviceModify = DslAdapter()
                dslRecyDeviceModify.adapter = adapterDeviceModify
                // The action buttons sit in a horizontal row, edit first and delete second, in the
                // order they are rendered.
                dslRecyDeviceModify.linear(orientation = RecyclerView.HORIZONTAL)
                dslRecyDeviceModify.applyListStyle()
                adapterDeviceModify.render {
                   dslItem(R.layout.layout_view_item_botton) {
                        itemBindOverride = { itemHolder, _, _, _ ->

                            itemHolder.tv(R.id.tv_detail_item_more)?.let { textView ->
                                textView.text = getString(R.string.mine_update)
                                textView.setOnClickListener {
                                    // The popup gets its own adapter holding one input item
                                    // prefilled with the current name; confirming reads values
                                    // back from the same adapter.
                                    val adapter = DslAdapter()
                                    adapter.render{
                                        InputViewItem().invoke {
                                            title = getString(R.string.mine_user_monitor_ten)
                                            inputText = data.name
                                            itemTag = "name"
                                            itemKey = "name"
                                        }
                                    }
                                    val inputView = PopupListView(adapter, getString(R.string.mine_update), this@MineMonitorVideoActivity)
                                    // dismissOnTouchOutside(false) means the popup closes only
                                    // through its own buttons, so a stray tap cannot discard typed
                                    // input.
                                    XPopup.Builder(this@MineMonitorVideoActivity).dismissOnTouchOutside(false).asCustom(inputView).show()
                                    inputView.setOnClickListener(object : PopupListView.OnConfirmClickListener{
                                        override fun onConfirm() {
                                            val post = mutableMapOf<String, Any?>()
                                            // Only items with a non-null itemTag are collected,
                                            // each keyed by its itemKey. With the name changed to
                                            // "Gate", the map becomes {"name": "Gate", "id":
                                            // <entry id>}.
                                            adapter.adapterItems.forEach { item ->
                                                if (item.itemTag != null) {
                                                    val input = item as InputViewItem
                                                    post[input.itemKey] = input.value
                                                }
                                            }
                                            // The id is written after the loop, so it overrides
                                            // any input item that also uses the key "id".
                                            post["id"] = data.id
                                            // The call may return null, in which case nothing is
                                            // observed and neither the toast nor the refresh
                                            // happens.
                                            mViewModel.setVideoMonitorUpdate(post)?.observe(this@MineMonitorVideoActivity) {
                                                //直接强制刷新
                                                showToast(getStringExt(R.string.Success))
                                                // A full refresh reloads from page 1 instead of
                                                // patching the row, so paging and the displayed name
                                                // stay consistent with the server.
                                                mBind.brvSmartRefresh.refresh()
                                            }
                                        }
                                    })
                                }
                            }
                        }
                    }
                    dslItem(R.layout.layout_view_item_botton) {
                        itemBindOverride = { itemHolder, _, _, _ ->

                            itemHolder.tv(R.id.tv_detail_item_more)?.let { textView ->
                                textView.text = getString(R.string.home_device_set_four)
                                textView.setOnClickListener {
                                    // isDestroyOnDismiss(true) frees the dialog after closing,
                                    // because a new one is built on each click. The message embeds
                                    // the entry's name.
                                    XPopup.Builder(textView.context).isDestroyOnDismiss(true).asConfirm("",
                                        getStringExt(R.string.home_device_set_six)+data.name+getStringExt(R.string.home_device_set_four)+"?",
                                        getStringExt(R.string.home_device_set_seven), "", {
                                            // The first lambda runs on confirm and deletes by id
                                            // only; the second, for cancel, does nothing.
                                            mViewModel.setVideoMonitorDel(mapOf("id" to data.id))?.observe(this@MineMonitorVideoActivity) {
                                                //直接强制刷新
                                                showToast(getStringExt(R.string.Success))
                                                mBind.brvSmartRefresh.refresh()
                                            }
                                        }, {

                                        }, false).show()
                                }
                            }
                        }
                    }
                }
            }
        }
        onLoadRetry()
    }


    override fun onBindViewClick() {
        // Opening the add screen is debounced against double taps, and a newly added entry appears
        // through the onResume refresh.
        mBind.tvBrvAddOk.clickDebounce {
            toStartActivity(AddVideoMonitorActivity::class.java)

        }
    }
    override fun onLoadRetry() {
        // Loads the first page; this is the request that the isFist check in onResume avoids
        // repeating.
        mViewModel.getVideoMonitorList(1, true)
    }

    override fun onRequestSuccess() {

        // Called on every page response, both refresh and load-more; the refresh layout decides
        // whether to replace or append based on its index.
        mViewModel.videoMonitorList.observe(this) {
            isFist = false
            // An empty or null page shows the empty state and disables further load-more.
            if (it.list.isNullOrEmpty()){
                mBind.brvSmartRefresh.showEmpty()
                mBind.brvSmartRefresh.finishLoadMoreWithNoMoreData()
            }else{
                // The second argument tells the layout whether more pages exist, with the 10 rows
                // per page the list asks for: with total 25 there are ceil(25 / 10.0) = 3 pages, so
                // load more stays enabled while index is 1 or 2 and stops at 3.
                mBind.brvSmartRefresh.addData(it.list) { mBind.brvSmartRefresh.index < Math.ceil(it.total / 10.0) }
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // This skips the first resume only; every later return, such as from the add or name
        // screens, reloads page 1.
        if (!isFist) {
            mBind.brvSmartRefresh.refresh()
        }
    }
}
