// The "mine" area of the cloud API stand-in: the signed-in account of each token (its settings, user id and
// password), the feedback, the codes sent, the guide and the newest version. These paths answer the bean itself (the
// app parses them with plain toAwait); an answer without data is empty text.
package cloudserver

class MineRoutes(server: CloudServer) {
    /** The account fields of each session, by the token it sends (X-Token). */
    val accounts = HashMap<String, MutableMap<String, String>>()

    /** The feedback texts sent. */
    val feedback = ArrayList<String>()

    /** Where a code was sent to. */
    val messages = ArrayList<String>()

    /** The guide's entries, as a test or run adds them. */
    val guide = ArrayList<Map<String, Any?>>()

    /** The newest version of the app, as a test or run publishes it. */
    var version: Map<String, Any?>? = null

    private fun account(request: CloudServer.Received) =
        accounts.getOrPut(request.headers["X-Token"].orEmpty()) { LinkedHashMap() }

    init {
        server.plain("user/upmessage") { account(it).apply { putAll(it.params) } }
        server.plain("user/setMessage") { account(it).apply { putAll(it.params) } }
        server.plain("user/updateUserid") { account(it)["userid"] = it.params["userid"].orEmpty(); "" }
        server.plain("user/password") { account(it)["password"] = it.params["newPassword"].orEmpty(); "" }
        server.plain("user/delUser") { request ->
            accounts.values.removeAll { it["userid"] == request.params["userid"] }
            ""
        }
        server.plain("logout") { accounts.remove(it.headers["X-Token"].orEmpty()); "" }
        server.plain("user/feedbackadd") { feedback.add(it.params["info"].orEmpty()); "" }
        server.plain("sendMessage") { messages.add(it.params["from"].orEmpty()); "" }
        server.plain("getFaqLists") { guide }
        server.plain("getNewVersion") { version }
    }
}
