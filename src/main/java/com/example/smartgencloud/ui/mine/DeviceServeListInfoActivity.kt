/*
 * Shows the details of one device repair record passed in through the intent, and lets the user
 * move it forward from a status-dependent action button. initView sets up the toolbar, parses the
 * record, turns off pull to refresh and load more, then hands the record to a linear list as its
 * only model. Binding that row sets its title from the order value and builds two nested
 * DslAdapter lists: labelled detail rows with optional images, then a horizontal button strip. A
 * button opens an input popup whose text is sent with the record id through
 * MineViewModel.setDeviceRepair.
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
import com.lxj.xpopup.XPopup
import toolbar.initBack

class DeviceServeListInfoActivity : BaseActivity<MineViewModel, LayoutBrvGrayBinding>() {
    /**
     * Set only from the "dataInfo" extra in initView; the outer list takes it as its single model,
     * so it must be assigned before that assignment runs.
     */
    lateinit var dataInfo: DeviceRepairData

    override fun initView(savedInstanceState: Bundle?) {
        //初始化标题
        mToolbar.initBack(
            getStringExt(R.string.home_device_repair_my_one),
            onBack = { finish() },
            onRightClick = {},
            showBack = true
        )
        //获取数据
        val bundle = intent.extras
        // The extra holds the record as a JSON string, which Gson turns into a DeviceRepairData,
        // so the screen that starts this one must store it under the same key.
        bundle?.let {
            val dataJson = it.getString("dataInfo")
            dataInfo = gson.fromJson(dataJson, DeviceRepairData::class.java)
        }
        //设置刷新样式
        mBind.brvSmartRefresh.setEnableRefresh(false).setEnableLoadMore(false)
        //设置RecyclerView
        mBind.brvRecyItem.linear().setup {
            // Only one row type is registered, and the models are set to a one-item list holding
            // dataInfo, so onBind below handles that single record.
            addType<DeviceRepairData>(R.layout.layout_view_item_list)
            // Each bind creates new nested adapters for the detail rows and the buttons, so
            // nothing from an earlier bind of the same view is reused.
            onBind {
                val model = getModel<DeviceRepairData>()
                val tvTitle = findView<AppCompatTextView>(R.id.tv_item_detail_title)
                val detailList = findView<RecyclerView>(R.id.brv_item_detail_list)
                val bottonList = findView<RecyclerView>(R.id.brv_item_detail_botton)

                // 设置标题
                tvTitle.text = model.order

                // ========== 第一个 RecyclerView（第一部分） ==========
                val detailAdapter = DslAdapter()
                detailList.adapter = detailAdapter
                detailList.linear()

                // Rows appear in the order written here; when a nullable field is null,
                // setSetContent is skipped and the row keeps only its title.
                detailAdapter.render {
                    // 基本信息
                    CompanyReviewTwoItem().invoke {
                        setSetTitle(getStringExt(R.string.home_device_repair_add_eight))
                        model.gsname?.let {
                            setSetContent(it)
                        }
                    }

                    CompanyReviewTwoItem().invoke {
                        setSetTitle(getStringExt(R.string.home_device_repair_add_one))
                        model.lianxiren?.let {
                            setSetContent(it)
                        }
                    }

                    CompanyReviewTwoItem().invoke {
                        setSetTitle(getStringExt(R.string.home_device_repair_add_two))
                        model.lianxidianhua?.let {
                            setSetContent(it)
                        }
                    }
                    // The image field is one string of paths split on a literal "|", and each path
                    // gets ApiConfig.baseUrl in front, so "a.jpg|b.jpg" gives two URLs, baseUrl +
                    // "a.jpg" and baseUrl + "b.jpg"; a blank string adds no image row.
                    if (!model.guzhangtupian.isBlank()) {
                        val imgListS = model.guzhangtupian.split("|")
                        val imgList = ArrayList<String>()
                        imgListS.forEach {
                            imgList.add(ApiConfig.baseUrl + it)
                        }
                        SublistImageItem().invoke {
                            setSetTitle(getStringExt(R.string.home_device_repair_add_four))
                            setSelectList(imgList)
                        }
                    }
                    CompanyReviewTwoItem().invoke {
                        setSetTitle(getStringExt(R.string.home_device_repair_add_five))
                        model.guzhangmiaoshu?.let {
                            setSetContent(it)
                        }
                    }
                    CompanyReviewTwoItem().invoke {
                        setSetTitle(getStringExt(R.string.home_device_repair_add_fix))
                        model.chulifangan?.let {
                            setSetContent(it)
                        }
                    }
                    CompanyReviewTwoItem().invoke {
                        setSetTitle(getStringExt(R.string.home_device_repair_add_seven))
                        model.chulijieguo?.let {
                            setSetContent(it)
                        }
                    }
                    // status is read directly, unlike the nullable fields; codes 1 to 5 each pick
                    // a string resource and any other value shows an empty string, so status 3
                    // shows device_info_maintain_two_one.
                    CompanyReviewTwoItem().invoke {
                        setSetTitle(getStringExt(R.string.device_info_maintain_one_five))
                        model.status.let {
                            setSetContent(
                                when (model.status) {
                                    1 -> getStringExt(R.string.home_device_repair_add_eight_one)
                                    2 -> getStringExt(R.string.home_device_repair_add_eight_two)
                                    3 -> getStringExt(R.string.device_info_maintain_two_one)
                                    4 -> getStringExt(R.string.home_device_repair_add_eight_three)
                                    5 -> getStringExt(R.string.home_device_repair_add_eight_four)
                                    else -> ""
                                }
                            )
                        }
                    }
                    CompanyReviewTwoItem().invoke {
                        setSetTitle(getStringExt(R.string.home_device_repair_add_nine))
                        model.addtime?.let {
                            setSetContent(it)
                        }
                    }
                    CompanyReviewTwoItem().invoke {
                        setSetTitle(getStringExt(R.string.home_device_repair_add_three))
                        model.fuwudizhi?.let {
                            setSetContent(it)
                        }
                    }
                }
                // The second nested list lays the action buttons out horizontally, and what it
                // holds depends only on status.
                val bottomAdapter = DslAdapter()
                bottonList.adapter = bottomAdapter
                bottonList.grid(orientation = RecyclerView.HORIZONTAL)
                bottomAdapter.render {
                    // Status 1 adds one button whose popup asks for text and sends it as
                    // chulifangan, together with the record id and type 3.
                    if (model.status == 1) {
                        dslItem(R.layout.layout_view_item_botton) {
                            // The binding sets the text and click listener on the item's
                            // tv_detail_item_more view each time the item is bound.
                            itemBindOverride = { itemHolder, _, _, _ ->
                                itemHolder.tv(R.id.tv_detail_item_more)?.let {
                                    it.text = getStringExt(R.string.home_device_repair_add_ten)
                                    it.setOnClickListener {view->
                                        XPopup.Builder(this@DeviceServeListInfoActivity).asInputConfirm(getStringExt(R.string.home_device_repair_add_fix),"") {it->
                                            val params= mapOf("chulifangan" to it,"id" to model.id,"type" to 3)
                                            // The returned LiveData is observed with this activity
                                            // as lifecycle owner; when setDeviceRepair returns
                                            // null, nothing is observed.
                                            mViewModel.setDeviceRepair(params)?.observe(this@DeviceServeListInfoActivity) {
                                            }
                                        }.show()
                                    }
                                }
                            }
                        }
                    }
                    // Status 2 does the same with type 4 and the entered text sent as chulijieguo.
                    // Because the two checks exclude each other, at most one button is added, and
                    // for any other status the list stays empty and is hidden by the visibility
                    // check after render.
                    if (model.status == 2) {
                        dslItem(R.layout.layout_view_item_botton) {
                            itemBindOverride = { itemHolder, _, _, _ ->
                                itemHolder.tv(R.id.tv_detail_item_more)?.let {
                                    it.text = getStringExt(R.string.device_info_maintain_two_one)
                                    it.setOnClickListener {view->
                                        XPopup.Builder(this@DeviceServeListInfoActivity).asInputConfirm(getStringExt(R.string.home_device_repair_add_seven),"") {it->
                                            val params= mapOf("id" to model.id,"type" to 4,"chulijieguo" to it)
                                            mViewModel.setDeviceRepair(params)?.observe(this@DeviceServeListInfoActivity) {
                                            }
                                        }.show()
                                    }
                                }
                            }
                        }
                    }
                }

                // 没有按钮时隐藏底部列表
                bottonList.setVisible(bottomAdapter.dataItems.size>0)
            }
        }.models = mutableListOf(dataInfo)

    }
}
