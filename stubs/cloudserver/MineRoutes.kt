// The "mine" area of the cloud API stand-in: the signed-in account of each token (its settings, user id and
// password), the feedback, the codes sent, the guide and the newest version; the repair orders, whose status moves
// with the update types; the video (camera cloud) accounts and the video monitors (cameras) on them. A list answers
// page by page with its total. Paths the app parses with plain toAwait answer the bean itself (an answer without data
// is empty text), the others the envelope.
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

    /** The repair orders; "token" (not answered) is the session of the user who reported it. */
    val repairs = ArrayList<MutableMap<String, Any?>>()

    /** The video accounts; "system" 1 marks an account of the system, listed only when asked with hanxitong=1. */
    val videoAccounts = ArrayList<MutableMap<String, Any?>>()

    /** The video monitors, each on the video account of its "account_id". */
    val videoMonitors = ArrayList<MutableMap<String, Any?>>()

    private var nextId = 1

    /** Puts [fields] with a new id into [table] and gives the id. */
    fun insert(table: MutableList<MutableMap<String, Any?>>, fields: Map<String, Any?>): Int = nextId++.also {
        table.add(LinkedHashMap<String, Any?>().apply { put("id", it); putAll(fields) })
    }

    /** Files a repair order for the session of [token], waiting (status 1) unless [fields] say otherwise. */
    fun addRepair(token: String, fields: Map<String, Any?>): Int =
        insert(repairs, mapOf<String, Any?>("status" to 1) + fields + ("token" to token))

    private fun find(table: List<MutableMap<String, Any?>>, id: String?) =
        table.firstOrNull { it["id"].toString() == id } ?: throw CloudServer.Refused(404, "no such id: $id")

    private fun page(rows: List<Map<String, Any?>>, params: Map<String, String>): Map<String, Any?> {
        val limit = params["limit"]?.toIntOrNull() ?: rows.size.coerceAtLeast(1)
        val page = params["page"]?.toIntOrNull() ?: 1
        return mapOf("list" to rows.drop((page - 1) * limit).take(limit), "total" to rows.size)
    }

    /** A monitor as listed: with the camera cloud ("type"), key and token of its account. */
    private fun monitor(row: Map<String, Any?>): Map<String, Any?> {
        val account = videoAccounts.firstOrNull { it["id"] == row["account_id"] }.orEmpty()
        return row + mapOf("type" to account["type"], "account_key" to account["key"], "account_token" to account["token"])
    }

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

        server.route("baoxiu/list") { request -> page(repairs.map { it - "token" }, request.params) }
        server.route("baoxiu/my") { request ->
            page(repairs.filter { it["token"] == request.headers["X-Token"] }.map { it - "token" }, request.params)
        }
        server.plain("baoxiu/update") { request ->
            val order = find(repairs, request.params["id"])
            val (from, to, field) = REPAIR_STEPS[request.params["type"]]
                ?: throw CloudServer.Refused(400, "no such update type: ${request.params["type"]}")
            if (order["status"] != from) throw CloudServer.Refused(400, "the order is not in status $from")
            field?.let { order[it] = request.params[it].orEmpty() }
            order["status"] = to
            ""
        }

        server.plain("videoAccount/list") { request ->
            page(videoAccounts.filter { request.params["hanxitong"] == "1" || it["system"] != 1 }, request.params)
        }
        server.plain("videoAccount/add") { request ->
            insert(videoAccounts, listOf("type", "name", "key", "secret").associateWith { request.params[it] } + ("system" to 0))
            ""
        }
        server.route("videoAccount/update") { find(videoAccounts, it.params["id"])["name"] = it.params["name"]; null }
        server.route("videoAccount/del") { videoAccounts.remove(find(videoAccounts, it.params["id"])); null }

        server.plain("videoMonitor/list") { request -> page(videoMonitors.map(::monitor), request.params) }
        server.route("videoMonitor/add") { request ->
            val account = videoAccounts.firstOrNull { it["id"].toString() == request.params["account_id"] }
                ?: throw CloudServer.Refused(400, "Choose an account")
            insert(videoMonitors, listOf("name", "serial", "code").associateWith { request.params[it] } + ("account_id" to account["id"]))
            null
        }
        server.route("videoMonitor/update") { find(videoMonitors, it.params["id"])["name"] = it.params["name"]; null }
        server.route("videoMonitor/del") { videoMonitors.remove(find(videoMonitors, it.params["id"])); null }
    }

    private companion object {
        /** baoxiu/update's types: the status an order must be in, the status it goes to and the text sent with it. */
        val REPAIR_STEPS = mapOf(
            "1" to Triple(1, 4, null), // the user withdraws a waiting order
            "2" to Triple(3, 5, "pingjia"), // the user rates a repaired order
            "3" to Triple(1, 2, "chulifangan"), // the handler sends the plan
            "4" to Triple(2, 3, "chulijieguo"), // the handler sends the result
        )
    }
}
