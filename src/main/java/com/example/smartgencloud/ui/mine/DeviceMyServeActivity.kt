/*
 * Shows the user's own device repair requests as a paged, pull-to-refresh list, where each card
 * renders a fixed set of title and content rows for one request. Tapping a card or any of its rows
 * opens DeviceMyServeInfoActivity with that request serialized to JSON. initView wires the refresh
 * layout and the card adapter, then calls onLoadRetry to fetch the first page. onRequestSuccess
 * observes the view model's list and hands each page to the refresh layout, which decides whether
 * more pages may load.
 */
package com.example.smartgencloud.ui.mine

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.dsladapter.DslAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.example.smartgencloud.R
import com.example.smartgencloud.app.base.BaseActivity
import com.example.smartgencloud.data.response.DeviceRepairData
import com.example.smartgencloud.databinding.LayoutBrvGrayBinding
import com.example.smartgencloud.ui.company.item.CompanyReviewTwoItem
import com.example.smartgencloud.ui.mine.viewmodel.MineViewModel
import com.helper.ext.getStringExt
import com.helper.ext.toJson
import com.helper.ext.toStartActivity
import toolbar.initBack
import kotlin.math.ceil

class DeviceMyServeActivity : BaseActivity<MineViewModel, LayoutBrvGrayBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(
            title = getStringExt(R.string.home_device_repair_my),
            onRightClick = {},
            onBack = { finish() },
            showBack = true)

        // Refresh and load-more both pass the refresh layout's own index, so the page number is
        // tracked by the layout rather than by this screen.
        mBind.brvSmartRefresh.onRefresh {
            mViewModel.getDeviceMyRepairList(index)
        }.onLoadMore {
            mViewModel.getDeviceMyRepairList(index)
        }
        mBind.brvRecyItem.linear().setup {
            addType<DeviceRepairData>(R.layout.layout_view_item_list)
            onBind {
                val model = getModel<DeviceRepairData>()
                findView<AppCompatTextView>(R.id.tv_item_detail_title).text = model.order
                findView<RecyclerView>(R.id.brv_item_detail_list).apply {
                    // A new inner adapter is built on every bind, so the rows are always rendered
                    // from the model currently bound to the card, even after the card view is
                    // reused.
                    val dslAdapter = DslAdapter()
                    adapter = dslAdapter
                    linear()
                    dslAdapter.apply {

                        this.render {
                            CompanyReviewTwoItem().invoke {
                                setTitle = getStringExt(R.string.home_device_repair_add_eight)
                                // A null field leaves the row's content unset rather than showing
                                // a placeholder; the rows below follow the same pattern.
                                model.gsname?.also { setContent = it }
                            }

                            CompanyReviewTwoItem().invoke {
                                setTitle = getStringExt(R.string.home_device_repair_add_one)
                                model.lianxiren?.also { setContent = it }
                            }
                            CompanyReviewTwoItem().invoke {
                                setTitle = getStringExt(R.string.home_device_repair_add_two)
                                model.lianxidianhua?.also { setContent = it }
                            }
                            CompanyReviewTwoItem().invoke {
                                setTitle = getStringExt(R.string.home_device_repair_add_five)
                                model.guzhangmiaoshu?.also { setContent = it }
                            }
                            CompanyReviewTwoItem().invoke {
                                setTitle = getStringExt(R.string.device_info_maintain_one_five)
                                // Status codes 1 to 5 map to fixed labels; any other value, such
                                // as 0 or 6, shows an empty string.
                                setContent = when (model.status) {
                                    1 -> getStringExt(R.string.home_device_repair_add_eight_one)
                                    2 -> getStringExt(R.string.home_device_repair_add_eight_two)
                                    3 -> getStringExt(R.string.device_info_maintain_two_one)
                                    4 -> getStringExt(R.string.home_device_repair_add_eight_three)
                                    5 -> getStringExt(R.string.home_device_repair_add_eight_four)
                                    else -> ""
                                }
                            }
                            CompanyReviewTwoItem().invoke {
                                setTitle = getStringExt(R.string.home_device_repair_add_nine)
                                model.addtime?.also { setContent = it }
                            }
                            CompanyReviewTwoItem().invoke {
                                setTitle = getStringExt(R.string.home_device_repair_add_three)
                                model.fuwudizhi?.also { setContent = it }
                            }
                        }
                        // The cast holds because the render block above adds only
                        // CompanyReviewTwoItem rows. Each row gets a click handler that opens the
                        // same detail screen as the card click below.
                        for (item in dataItems) {
                            item as CompanyReviewTwoItem
                            item.itemClick = {
                                val bundle = Bundle()
                                bundle.putString("dataInfo", toJson(model))
                                toStartActivity(DeviceMyServeInfoActivity::class.java, bundle)
                            }
                        }
                    }
                }
            }

            // The whole model is passed as JSON under the key "dataInfo", the same key that the
            // row clicks use.
            onClick(R.id.ll_detail_item_item) {
                val model = getModel<DeviceRepairData>()
                val bundle = Bundle()
                bundle.putString("dataInfo", toJson(model))
                toStartActivity(DeviceMyServeInfoActivity::class.java, bundle)
            }
        }
        // The first load goes through onLoadRetry, so the initial load and a retry issue the same
        // request for page 1.
        onLoadRetry()
    }

    override fun onLoadRetry() {
        // Always restarts from page 1.
        mViewModel.getDeviceMyRepairList(1, true)
    }

    override fun onRequestSuccess() {
        mViewModel.deviceRepairMyList.observe(this) { bean ->
            showSuccessUi()
            // A null or empty list shows the empty state and disables load-more. Otherwise the
            // page is appended, and more pages are allowed while index < ceil(total / 20.0). For
            // example, a total of 45 gives 3 pages, so load-more stops once the index reaches 3.
            if (bean.list.isNullOrEmpty()) {
                mBind.brvSmartRefresh.showEmpty()
                mBind.brvSmartRefresh.finishLoadMoreWithNoMoreData()
            } else {
                // 20 items per page
                mBind.brvSmartRefresh.addData(bean.list) { mBind.brvSmartRefresh.index < ceil(bean.total / 20.0) }
            }
        }
    }
}
