// Stand-in for the MVVM helper library's view model base: the loading and error events of its requests, which the
// app's BaseActivity and BaseFragment show.
package com.helper.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import state.LoadStatusEntity

open class BaseViewModel : ViewModel() {
    val loadingChange = UiLoadingChange()

    class UiLoadingChange {
        /** The loading text while a request with a loading dialog runs, null once it ended. */
        val loading = MutableLiveData<String?>()

        /** A request that failed. */
        val showError = MutableLiveData<LoadStatusEntity>()
    }
}
