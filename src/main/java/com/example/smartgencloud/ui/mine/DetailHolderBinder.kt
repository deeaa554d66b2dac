/*
 * Binds one repair-record row in a list. It reads the row's DeviceRepairData model, puts its order
 * number in the title, and fills a nested vertical list with seven label/value rows built from
 * CompanyReviewTwoItem. A tap on any nested row opens DeviceServeListInfoActivity with the whole
 * row model as JSON under "dataInfo", which is the same thing DetailItemClickHandler does for the
 * row itself. The binder keeps no state, so DetailListSetup passes the one shared instance to the
 * adapter's onBind.
 */
package com.example.smartgencloud.ui.mine

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.dsladapter.DslAdapter
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.example.smartgencloud.R
import com.example.smartgencloud.data.response.DeviceRepairData
import com.example.smartgencloud.ui.company.item.CompanyReviewTwoItem
import com.helper.ext.getStringExt
import com.helper.ext.toJson
import com.helper.ext.toStartActivity

class DetailHolderBinder : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        bindHolder(holder)
    }

    fun bindHolder(holder: BindingAdapter.BindingViewHolder) {
        // The typed getModel only works because DetailListSetup registers this layout for
        // DeviceRepairData alone; a model of another type here would fail the cast.
        val model: DeviceRepairData = holder.getModel()
        val tvItemDetailTitle: AppCompatTextView = holder.findView(R.id.tv_item_detail_title)
        val brvItemDetailList: RecyclerView = holder.findView(R.id.brv_item_detail_list)
        val brvItemDetailBotton: RecyclerView = holder.findView(R.id.brv_item_detail_botton)
        tvItemDetailTitle.text = model.order //订单号
        //维修详情
        val dslAdapter = DslAdapter()
        brvItemDetailList.adapter = dslAdapter
        brvItemDetailList.linear()
        dslAdapter.render {
            //机组编号
            CompanyReviewTwoItem().invoke {
                setSetTitle(getStringExt(R.string.home_device_repair_add_eight))
                // When a field is null, setSetContent is not called, so the row shows its title
                // with its content left unset; the same applies to the other nullable fields
                // below.
                model.gsname?.let { setSetContent(it) }
            }
            //联系人
            CompanyReviewTwoItem().invoke {
                setSetTitle(getStringExt(R.string.home_device_repair_add_one))
                model.lianxiren?.let { setSetContent(it) }
            }
            //联系电话
            CompanyReviewTwoItem().invoke {
                setSetTitle(getStringExt(R.string.home_device_repair_add_two))
                model.lianxidianhua?.let { setSetContent(it) }
            }
            //故障描述
            CompanyReviewTwoItem().invoke {
                setSetTitle(getStringExt(R.string.home_device_repair_add_five))
                model.guzhangmiaoshu?.let { setSetContent(it) }
            }
            //维修状态
            CompanyReviewTwoItem().invoke {
                setSetTitle(getStringExt(R.string.device_info_maintain_one_five))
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
            //维修时间
            CompanyReviewTwoItem().invoke {
                setSetTitle(getStringExt(R.string.home_device_repair_add_nine))
                model.addtime?.let { setSetContent(it) }
            }
            //服务地址
            CompanyReviewTwoItem().invoke {
                setSetTitle(getStringExt(R.string.home_device_repair_add_three))
                model.fuwudizhi?.let { setSetContent(it) }
            }
        }

        // The cast holds because render above adds only CompanyReviewTwoItem rows, seven in all.
        // Each one sends the outer row's model, not its own label or value.
        dslAdapter.dataItems.forEach {
            (it as CompanyReviewTwoItem).itemClick = {
                val bundle = Bundle()
                bundle.putString("dataInfo", toJson(holder.getModel<Any>()))
                toStartActivity(DeviceServeListInfoActivity::class.java, bundle)
            }
        }


    }

    companion object {
        /**
         * JvmField exposes instance as a static field to Java callers.
         */
        @JvmField
        val instance = DetailHolderBinder()
    }
}
