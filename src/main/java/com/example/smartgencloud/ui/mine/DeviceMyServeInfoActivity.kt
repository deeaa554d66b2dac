/*
 * Shows the details of one repair order, passed in as JSON in the launching intent, as a one-row
 * list. The row holds a nested list of labelled fields and a horizontal row of action buttons.
 * `initView` parses the extra into `dataInfo`, sets up the outer list and hands it `dataInfo` as
 * its only model. The outer bind callback builds both nested lists from that model. The order's
 * `status` decides which action, if any, is offered: status 1 asks for confirmation and sends
 * request type 1, and status 3 asks for text and sends request type 2 with that text.
 */
package com.example.smartgencloud.ui.mine

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiConfig
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.dslItem
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.example.smartgencloud.R
import com.example.smartgencloud.app.base.BaseActivity
import com.example.smartgencloud.data.response.DeviceRepairData
import com.example.smartgencloud.databinding.LayoutBrvGrayBinding
import com.example.smartgencloud.ui.company.item.CompanyReviewTwoItem
import com.example.smartgencloud.ui.mine.viewmodel.MineViewModel
import com.example.smartgencloud.ui.widget.item.SublistImageItem
import com.helper.ext.getStringExt
import com.helper.ext.gson
import com.helper.ext.setVisible
import com.helper.ext.showToast
import com.lxj.xpopup.XPopup
import toolbar.initBack

class DeviceMyServeInfoActivity : BaseActivity<MineViewModel, LayoutBrvGrayBinding>() {

    /**
     * Assigned from the "dataInfo" extra and read when the outer list's models are set at the end
     * of `initView`, so it must be assigned before then; reading it unassigned throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var dataInfo: DeviceRepairData

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(
            getStringExt(R.string.home_device_repair_my_one),
            onBack = { finish() },
            onRightClick = {},
            showBack = true
        )

        // With no extras the block is skipped and `dataInfo` stays unassigned.
        intent.extras?.let {
            dataInfo = gson.fromJson(it.getString("dataInfo"), DeviceRepairData::class.java)
        }

        // Refresh and load-more are turned off because the screen only shows the single record it
        // was given and loads nothing more.
        mBind.brvSmartRefresh.setEnableRefresh(false).setEnableLoadMore(false)
        // The outer list has one item type, and the models assignment chained onto this `setup`
        // call supplies exactly one row.
        mBind.brvRecyItem.linear().setup {
            addType<DeviceRepairData>(R.layout.layout_view_item_list)

            // Runs each time the row is bound, creating fresh nested adapters every time so that
            // both inner lists always match the bound model.
            onBind {
                val model = getModel<DeviceRepairData>()
                val tvTitle = findView<AppCompatTextView>(R.id.tv_item_detail_title)
                val brvRecyItem = findView<RecyclerView>(R.id.brv_item_detail_list)
                val brvBottom = findView<RecyclerView>(R.id.brv_item_detail_botton)
                tvTitle.text = model.order
                val detailAdapter = DslAdapter()
                brvRecyItem.adapter = detailAdapter
                brvRecyItem.linear()
                // Each review item pairs a title with one field. Where the field is null,
                // `setContent` is not assigned, so the item shows whatever content it has by
                // default.
                detailAdapter.render {
                    CompanyReviewTwoItem()() {
                        setTitle = getStringExt(R.string.home_device_repair_add_eight)
                        model.gsname?.let {
                            setContent = it
                        }
                    }
                    CompanyReviewTwoItem()() {
                        setTitle = getStringExt(R.string.home_device_repair_add_one)
                        model.lianxiren?.let {
                            setContent = it
                        }
                    }
                    CompanyReviewTwoItem()() {
                        setTitle = getStringExt(R.string.home_device_repair_add_two)
                        model.lianxidianhua?.let {
                            setContent = it
                        }
                    }
                    // `guzhangtupian` holds image paths separated by "|", and each path is
                    // prefixed with `ApiConfig.baseUrl`; for example, "a.jpg|b.jpg" gives two
                    // URLs, `baseUrl + "a.jpg"` and `baseUrl + "b.jpg"`. A blank value leaves out
                    // the image item entirely.
                    if (model.guzhangtupian.isNotBlank()) {
                        val urlList = ArrayList<String>()
                        model.guzhangtupian.split("|").forEach {
                            urlList.add(ApiConfig.baseUrl + it)
                        }
                        SublistImageItem()() {
                            setTitle = getStringExt(R.string.home_device_repair_add_four)
                            selectList = urlList
                        }
                    }
                    CompanyReviewTwoItem()() {
                        setTitle = getStringExt(R.string.home_device_repair_add_five)
                        model.guzhangmiaoshu?.let {
                            setContent = it
                        }
                    }
                    CompanyReviewTwoItem()() {
                        setTitle = getStringExt(R.string.home_device_repair_add_fix)
                        model.chulifangan?.let {
                            setContent = it
                        }
                    }
                    CompanyReviewTwoItem()() {
                        setTitle = getStringExt(R.string.home_device_repair_add_seven)
                        model.chulijieguo?.let {
                            setContent = it
                        }
                    }
                    CompanyReviewTwoItem()() {
                        setTitle = getStringExt(R.string.device_info_maintain_one_five)
                        // Maps status codes 1 to 5 onto five labels. Any other code shows empty
                        // text, and the same code also decides which button appears below.
                        setContent = when (model.status) {
                            1 -> getStringExt(R.string.home_device_repair_add_eight_one)
                            2 -> getStringExt(R.string.home_device_repair_add_eight_two)
                            3 -> getStringExt(R.string.device_info_maintain_two_one)
                            4 -> getStringExt(R.string.home_device_repair_add_eight_three)
                            5 -> getStringExt(R.string.home_device_repair_add_eight_four)
                            else -> ""
                        }
                    }
                    CompanyReviewTwoItem()() {
                        setTitle = getStringExt(R.string.home_device_repair_add_nine)
                        model.addtime?.let {
                            setContent = it
                        }
                    }
                    CompanyReviewTwoItem()() {
                        setTitle = getStringExt(R.string.home_device_repair_add_three)
                        model.fuwudizhi?.let {
                            setContent = it
                        }
                    }

                }
                // The button row uses its own adapter laid out as a horizontal grid. It is filled
                // only by the status checks below.
                val bottomAdapter = DslAdapter()
                brvBottom.adapter = bottomAdapter
                brvBottom.grid(orientation = RecyclerView.HORIZONTAL)
                bottomAdapter.render {
                    // Statuses 1 and 3 exclude each other, so the row gets at most one button.
                    if (model.status == 1) {
                        dslItem(R.layout.layout_view_item_botton) {
                            itemBindOverride = { itemHolder, _, _, _ ->
                                itemHolder.tv(R.id.tv_detail_item_more)?.apply {
                                    text = getStringExt(R.string.home_device_repair_add_ten_two)
                                    setOnClickListener {
                                        // A confirm dialog with an empty title. On confirm it
                                        // sends the order id with type 1; when the returned data
                                        // reports back, it shows a success toast and closes the
                                        // screen. If `setDeviceRepair` returns null, nothing is
                                        // observed and no toast appears.
                                        XPopup.Builder(this@DeviceMyServeInfoActivity).asConfirm(
                                            "",
                                            getStringExt(R.string.home_device_repair_add_ten_three)
                                        ) {
                                            mViewModel.setDeviceRepair(
                                                mapOf(
                                                    "id" to model.id,
                                                    "type" to 1
                                                )
                                            )?.observe(this@DeviceMyServeInfoActivity) {
                                                // Observed with this activity as lifecycle owner, so
                                                // the callback stops being delivered once the
                                                // activity is destroyed.
                                                showToast(getStringExt(R.string.Success))
                                                finish()
                                            }
                                        }.show()
                                    }
                                }
                            }
                        }
                    }
                    if (model.status == 3) {
                        dslItem(R.layout.layout_view_item_botton) {
                            itemBindOverride = { itemHolder, _, _, _ ->
                                itemHolder.tv(R.id.tv_detail_item_more)?.apply {
                                    text = getStringExt(R.string.home_device_repair_add_ten_one)
                                    setOnClickListener {
                                        // An input dialog titled with the button's own label. The
                                        // entered text is sent as "pingjia" together with the id
                                        // and type 2.
                                        XPopup.Builder(this@DeviceMyServeInfoActivity).asInputConfirm(
                                            getStringExt(R.string.home_device_repair_add_ten_one),
                                            ""
                                        ) { content ->
                                            mViewModel.setDeviceRepair(
                                                mapOf(
                                                    "id" to model.id,
                                                    "type" to 2,
                                                    "pingjia" to content
                                                )
                                            )?.observe(this@DeviceMyServeInfoActivity) {
                                                // Unlike the status 1 action, this one only shows a
                                                // toast and keeps the screen open. The local model
                                                // is not updated, so the button stays visible
                                                // afterwards.
                                                showToast(getStringExt(R.string.Success))
                                            }
                                        }.show()
                                    }
                                }
                            }
                        }
                    }
                }
                // Hides the button row when neither status check added an item, which is the case
                // for every status except 1 and 3.
                brvBottom.setVisible(bottomAdapter.dataItems.size > 0)
            }
        }.models = mutableListOf(dataInfo)
    }


}
