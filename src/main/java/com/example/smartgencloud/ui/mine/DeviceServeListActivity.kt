/*
 * Shows a paged list of device repair records with pull-to-refresh. initView sets up the toolbar,
 * ties refresh and load-more to the view model's getDeviceRepairList at the refresh layout's
 * current page index, configures the list, and starts the first load. onRequestSuccess observes
 * deviceRepairList and appends each page that arrives.
 */
package com.example.smartgencloud.ui.mine

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.example.smartgencloud.R
import com.example.smartgencloud.app.base.BaseActivity
import com.example.smartgencloud.databinding.LayoutBrvGrayBinding
import com.example.smartgencloud.ui.mine.viewmodel.MineViewModel
import com.helper.ext.getStringExt
import toolbar.initBack
import kotlin.math.ceil

class DeviceServeListActivity : BaseActivity<MineViewModel, LayoutBrvGrayBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(
            getStringExt(R.string.home_device_repair_list),
            onBack = { finish() },
            onRightClick = EmptyToolbarClickAction.instance,
            showBack = true
        )
        mBind.brvSmartRefresh.onRefresh {
            mViewModel.getDeviceRepairList(index)
        }.onLoadMore {
            mViewModel.getDeviceRepairList(index)
        }
        //item列表
        val brvRecyItem: RecyclerView = mBind.brvRecyItem
        brvRecyItem.linear().setup(DetailListSetup.instance)
        onLoadRetry()
    }

    override fun onRequestSuccess() {
        mViewModel.deviceRepairList.observe(this) {
            showSuccessUi()
            // A null or empty list shows the empty state and switches off any further load-more.
            if (it.list.isNullOrEmpty()) {
                mBind.brvSmartRefresh.showEmpty()
                mBind.brvSmartRefresh.finishLoadMoreWithNoMoreData()
            } else {
                mBind.brvSmartRefresh.addData(it.list) {
                    // More pages load while the current index is below total divided by a page
                    // size of 20, rounded up. For example, a total of 45 gives ceil(2.25) = 3, so
                    // pages 1 and 2 allow more and page 3 ends paging.
                    mBind.brvSmartRefresh.index < ceil(it.total.toDouble() / 20)
                }
            }
        }
    }

    override fun onLoadRetry() {
        // Requests page 1. initView also calls this for the first load.
        mViewModel.getDeviceRepairList(1, true)
    }

}
