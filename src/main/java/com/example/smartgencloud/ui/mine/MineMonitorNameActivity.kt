/*
 * Shows a paged list of video monitoring accounts and lets the user add, rename or delete them.
 * The refresh layout's refresh and load-more callbacks write the current page into the shared
 * `map` and ask `MineViewModel` for that page; `onRequestSuccess` observes the result and appends
 * rows, or shows the empty state. Each bound row builds two inner adapters: one for the account's
 * detail fields and one for its edit and delete buttons. Edit and delete send their own requests,
 * and each success refreshes the whole list. After the first result has arrived, `onResume`
 * refreshes too, so an account added in `AddMonitorNameActivity` shows up on return.
 */
package com.example.smartgencloud.ui.mine

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import toolbar.initBack
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslViewHolder
import com.angcyo.dsladapter.dslItem
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.example.smartgencloud.R
import com.example.smartgencloud.app.base.BaseActivity
import com.example.smartgencloud.data.response.VideoAccountBean
import com.example.smartgencloud.databinding.LayoutBrvGrayAddBinding
import com.example.smartgencloud.ui.company.item.CompanyReviewTwoItem
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.example.smartgencloud.ui.mine.viewmodel.MineViewModel
import com.example.smartgencloud.ui.widget.PopupListView
import com.helper.ext.clickDebounce
import com.helper.ext.getStringExt
import com.helper.ext.setVisible
import com.helper.ext.showToast
import com.helper.ext.toStartActivity
import com.lxj.xpopup.XPopup
import kotlin.math.ceil

class MineMonitorNameActivity : BaseActivity<MineViewModel, LayoutBrvGrayAddBinding>() {

    /**
     * Stays true until the first list result is observed, which keeps `onResume` from refreshing
     * before the initial load started by `onLoadRetry`.
     */
    var isFist = true
    /**
     * Request parameters shared by every list request: `limit` is set once, and `page` is
     * overwritten just before each call.
     */
    val map = mutableMapOf<String, Any?>()

    override fun initView(savedInstanceState: Bundle?) {

        mToolbar.initBack(getStringExt(R.string.mine_user_monitor_one), onBack = {
            finish()
        }, onRightClick = { }, showBack = true)

        mBind.tvBrvAddOk.text = getString(R.string.mine_user_monitor_two)

        // The page size of 10 must match the divisor used in `onRequestSuccess` to count pages.
        map["limit"] = 10

        mBind.brvSmartRefresh.onRefresh {
            // Refresh and load-more send the same request and differ only in the page index the
            // refresh layout supplies.
            map["page"] = index
            mViewModel.getVideoAccountList(map)
        }.onLoadMore {
            map["page"] = index
            mViewModel.getVideoAccountList(map)
        }

        mBind.brvRecyItem.linear().setup {

            addType<VideoAccountBean.VideoAccountData>(R.layout.layout_view_item_list)

            onBind {
                val data = getModel<VideoAccountBean.VideoAccountData>()
                val title = findView<AppCompatTextView>(R.id.tv_item_detail_title)
                val list =
                    findView<androidx.recyclerview.widget.RecyclerView>(R.id.brv_item_detail_list)
                val botton =
                    findView<androidx.recyclerview.widget.RecyclerView>(R.id.brv_item_detail_botton)
                // Only a type of "1" selects the first title; any other value, null included, gets
                // the second.
                title.text = if (data.type == "1") getStringExt(R.string.mine_user_monitor_thirteen) else getStringExt(R.string.mine_user_monitor_fourteen)

                // A fresh detail adapter and button adapter are created on every bind, so a
                // recycled row never keeps another account's items.
                val adapter = DslAdapter()
                list.adapter = adapter
                list.linear()
                adapter.render {
                    renderDetailRows(data)
                }

                val adapterBotton = DslAdapter()
                botton.adapter = adapterBotton
                // The two button items are laid out side by side in a horizontal grid.
                botton.grid(orientation = RecyclerView.HORIZONTAL)
                botton.setVisible(true)
                adapterBotton.render {
                    renderActionRows(this, data)
                }
            }
        }

        // Starts the first load when the view is created, not waiting for a pull to refresh.
        onLoadRetry()
    }

    /**
     * Adds five title/content rows in a fixed order; a null field leaves that row's content unset.
     */
    private fun DslAdapter.renderDetailRows(data: VideoAccountBean.VideoAccountData) {
        CompanyReviewTwoItem().invoke {
            setSetTitle(getStringExt(R.string.mine_user_monitor_four))
            data.name?.let {
                setSetContent(it)
            }
        }
        CompanyReviewTwoItem().invoke {
            setSetTitle(getStringExt(R.string.mine_user_monitor_five))
            data.key?.let {
                setSetContent(it)
            }
        }
        CompanyReviewTwoItem().invoke {
            setSetTitle(getStringExt(R.string.mine_user_monitor_six))
            data.secret?.let {
                setSetContent(it)
            }
        }
        CompanyReviewTwoItem().invoke {
            setSetTitle(getString(R.string.mine_user_monitor_fifteen))
            data.token?.let {
                setSetContent(it)
            }
        }
        CompanyReviewTwoItem().invoke {
            setSetTitle(getString(R.string.mine_user_monitor_sixteen))
            data.expire_time?.let {
                setSetContent(it)
            }
        }
    }

    /**
     * Both buttons share one layout and differ only in their bind callbacks, so the first is the
     * edit button and the second is the delete button.
     */
    private fun renderActionRows(adapter: DslAdapter, data: VideoAccountBean.VideoAccountData) {
        adapter.dslItem(R.layout.layout_view_item_botton) {
            itemBindOverride = { itemHolder, _, _, _ -> bindEditRow(itemHolder, data) }
        }
        adapter.dslItem(R.layout.layout_view_item_botton) {
            itemBindOverride = { itemHolder, _, _, _ -> bindDeleteRow(itemHolder, data) }
        }
    }

    private fun bindEditRow(itemHolder: DslViewHolder, data: VideoAccountBean.VideoAccountData) {
        // Skips binding if the layout has no such text view.
        val textView = itemHolder.tv(R.id.tv_detail_item_more) ?: return
        textView.text = getString(R.string.mine_update)
        textView.setOnClickListener { onEditPopupClick(data, it) }
    }

    private fun onEditPopupClick(data: VideoAccountBean.VideoAccountData, view: View) {
        val nameAdapter = DslAdapter()
        nameAdapter.render {
            InputViewItem().invoke {
                setTitle(getString(R.string.mine_user_monitor_four))
                setInputText(data.name)
                itemTag = "name"
                setItemKey("name")
            }
        }

        val popupView = PopupListView(nameAdapter, getString(R.string.mine_update), this)
        XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(popupView).show()
        popupView.setOnClickListener(object : PopupListView.OnConfirmClickListener {
            override fun onConfirm() {
                val params = mutableMapOf<String, Any?>()
                // Only items with a tag contribute; here that is the single name input, so the
                // cast holds and `params` ends up with the item's key mapped to the typed value.
                nameAdapter.adapterItems.forEach {
                    if (it.itemTag != null) {
                        val item = it as InputViewItem
                        params[item.getItemKey()] = item.getValue()
                    }
                }
                // `id` is written after the inputs, so it replaces any input that uses the same
                // key.
                params["id"] = data.id
                // When the view model returns null, no observer is attached and no toast or
                // refresh follows.
                mViewModel.setVideoAccountUpdate(params)?.observe(this@MineMonitorNameActivity) { notifySaveSuccess(it) }
            }

        })
    }

    private fun notifySaveSuccess(result: Any?) {
        showToast(getStringExt(R.string.Success))
        // Reloads from the refresh callback so the renamed account is shown.
        mBind.brvSmartRefresh.refresh()
    }

    private fun bindDeleteRow(itemHolder: DslViewHolder, data: VideoAccountBean.VideoAccountData) {
        val textView = itemHolder.tv(R.id.tv_detail_item_more) ?: return
        textView.text = getString(R.string.home_device_set_four)
        textView.setOnClickListener { showDeleteConfirm(textView, data) }
    }

    private fun showDeleteConfirm(textView: TextView, data: VideoAccountBean.VideoAccountData) {
        // Confirming runs `requestDelete`, and cancelling does nothing; the cancel button stays
        // visible because the last argument is false.
        XPopup.Builder(textView.context).isDestroyOnDismiss(true).asConfirm(
            "",
            getStringExt(R.string.home_device_set_six) + data.name + getStringExt(R.string.home_device_set_four) + "?",
            getStringExt(R.string.home_device_set_seven),
            "",
            { requestDelete(data) }, {}, false
        ).show()
    }

    /**
     * Sends only the account id; success is handled the same way as a rename.
     */
    private fun requestDelete(data: VideoAccountBean.VideoAccountData) {
        mViewModel.setVideoAccountDel(mapOf("id" to data.id))
            ?.observe(this) { notifyDeleteSuccess(it) }
    }

    private fun notifyDeleteSuccess(result: Any?) {
        showToast(getStringExt(R.string.Success))
        mBind.brvSmartRefresh.refresh()
    }

    override fun onBindViewClick() {
        mBind.tvBrvAddOk.clickDebounce {
            toStartActivity(AddMonitorNameActivity::class.java)
        }
    }

    override fun onLoadRetry() {
        // Resets to page 1 before the initial or retried load.
        map["page"] = 1
        mViewModel.getVideoAccountList(map,true)
    }

    override fun onRequestSuccess() {
        mViewModel.videoAccountList.observe(this){
            // From now on, `onResume` may refresh the list.
            isFist = false
            // An empty or null page shows the empty state and also turns off load-more.
            if (it.list.isNullOrEmpty())
            {
                mBind.brvSmartRefresh.showEmpty()
                mBind.brvSmartRefresh.finishLoadMoreWithNoMoreData()
            }else{
                // more pages remain while the current page is below the page count
                mBind.brvSmartRefresh.addData(it.list) {
                    // With a total of 25, ceil(2.5) is 3, so load-more stays enabled after pages 1
                    // and 2 and stops once page 3 is loaded.
                    mBind.brvSmartRefresh.index < ceil(it.total.div(10.0))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips the first resume, which `onLoadRetry` already covers; later resumes reload the
        // list.
        if (!isFist)
        {
            mBind.brvSmartRefresh.refresh()
        }
    }
}
