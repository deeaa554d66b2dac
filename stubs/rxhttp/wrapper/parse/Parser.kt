// Stand-in for RxHttp's parser interface: turns an OkHttp response into a value.
package rxhttp.wrapper.parse

import okhttp3.Response

fun interface Parser<T> {
    fun onParse(response: Response): T
}
