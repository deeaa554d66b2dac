// Stand-in for the MVVM helper library's request DSL: a request is a suspend block run in the view model's scope,
// with a loading type (0 none, 1 a loading dialog), a loading text, a request code (its path) and how often a failed
// block is run again. A failure goes to the view model's error event; the block of a request with a result writes the
// answer into its LiveData.
package com.helper.ext

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.helper.base.BaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import state.LoadStatusEntity

/** A request without a result of its own: its block writes where it wants. */
open class RxHttpRequest {
    internal var coroutine: suspend CoroutineScope.() -> Unit = {}
    internal var loadingType = 0
    internal var loadingMessage = ""
    internal var url = ""

    /** How many times the block runs again after it failed. */
    var retryCount = 0

    fun setCoroutine(block: suspend CoroutineScope.() -> Unit) {
        coroutine = block
    }

    fun setLoadingType(type: Int) {
        loadingType = type
    }

    fun setLoadingMessage(message: String) {
        loadingMessage = message
    }

    fun setUrl(url: String) {
        this.url = url
    }
}

/** A request whose block writes its answer into [liveData], which the caller observes. */
class RxHttpRequestCallBack<T> : RxHttpRequest() {
    var liveData: MutableLiveData<T>? = MutableLiveData()
}

fun BaseViewModel.rxHttpRequest(block: RxHttpRequest.() -> Unit) {
    launchRequest(RxHttpRequest().apply(block))
}

fun <T> BaseViewModel.rxHttpRequestCallBack(block: RxHttpRequestCallBack<T>.() -> Unit): MutableLiveData<T>? {
    val request = RxHttpRequestCallBack<T>().apply(block)
    launchRequest(request)
    return request.liveData
}

private fun BaseViewModel.launchRequest(request: RxHttpRequest) {
    viewModelScope.launch {
        val dialog = request.loadingType == 1
        if (dialog) loadingChange.loading.value = request.loadingMessage
        var failure: Throwable?
        var tries = 0
        do {
            failure = try {
                request.coroutine(this)
                null
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                e
            }
        } while (failure != null && tries++ < request.retryCount)
        if (dialog) loadingChange.loading.value = null
        if (failure != null) {
            loadingChange.showError.value =
                LoadStatusEntity(request.url, failure, failure.message ?: failure.toString(), request.loadingType)
        }
    }
}
