/*
 * Configures the repair list's BindingAdapter. It maps DeviceRepairData to layout_view_item_list,
 * then attaches DetailHolderBinder to fill each row and DetailItemClickHandler to handle row taps.
 * DeviceServeListActivity passes the shared instance to setup().
 */
package com.example.smartgencloud.ui.mine

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.example.smartgencloud.R
import com.example.smartgencloud.data.response.DeviceRepairData
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

class DetailListSetup : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        setup(adapter, recyclerView)
    }

    fun setup(adapter: BindingAdapter, recyclerView: RecyclerView) {
        // Interface types go to interfacePool and concrete classes to typePool, so the layout is
        // found from whichever pool matches DeviceRepairData.
        if (Modifier.isInterface(DeviceRepairData::class.java.modifiers)) {
            adapter.interfacePool[typeOf<DeviceRepairData>()] = {
                R.layout.layout_view_item_list
            }
        } else {
            adapter.typePool[typeOf<DeviceRepairData>()] = {
                R.layout.layout_view_item_list
            }
        }
        adapter.onBind(DetailHolderBinder.instance)
        adapter.onClick(R.id.ll_detail_item_item, block = DetailItemClickHandler.instance)
    }

    companion object {
        @JvmField
        val instance = DetailListSetup()
    }
}
