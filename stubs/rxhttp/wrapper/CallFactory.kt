// Stand-in for RxHttp's CallFactory: what a request builder hands to toAwait.
package rxhttp.wrapper

import okhttp3.Call

interface CallFactory {
    fun newCall(): Call
}
