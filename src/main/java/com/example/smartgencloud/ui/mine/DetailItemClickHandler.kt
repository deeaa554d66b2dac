/*
 * Opens DeviceServeListInfoActivity for a tapped repair-list row and passes the row's model,
 * serialized to JSON, under the "dataInfo" key. position is not used. DetailListSetup registers
 * the shared instance for taps on ll_detail_item_item.
 */
package com.example.smartgencloud.ui.mine

import android.os.Bundle
import com.drake.brv.BindingAdapter
import com.helper.ext.toJson
import com.helper.ext.toStartActivity

class DetailItemClickHandler : Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        onItemClick(holder, position)
    }

    open fun onItemClick(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val bundle = Bundle()
        bundle.putString("dataInfo", toJson(holder.getModel<Any>()))
        toStartActivity(DeviceServeListInfoActivity::class.java, bundle)
    }

    companion object {
        @JvmField
        val instance = DetailItemClickHandler()
    }
}
