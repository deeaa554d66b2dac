/*
 * A toolbar right-click action that does nothing, shared through instance so
 * DeviceServeListActivity can supply it where initBack expects a handler.
 */
package com.example.smartgencloud.ui.mine

import com.example.smartgencloud.ui.widget.CustomToolBar

class EmptyToolbarClickAction : (CustomToolBar) -> Unit {
    override fun invoke(toolbar: CustomToolBar) {
        onToolbarClick(toolbar)
    }

    open fun onToolbarClick(toolbar: CustomToolBar) {

    }

    companion object {
        @JvmField
        val instance = EmptyToolbarClickAction()
    }
}
