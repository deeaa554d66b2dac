// The monitor area of the cloud API stand-in: each genset by its device token, with its info, its points (the
// metadata of its status, gauges, values and commands), the value at each address, its lock code, the commands got
// (its operate log), its modem restarts and its run days. The status and command paths answer {state, info[, data]}
// itself (plain toAwait); info, the real-time list, the log and the run days answer in the envelope.
package cloudserver

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MonitorRoutes(server: CloudServer) {
    /** A point of a genset: its address, label, unit, scale and command. */
    class Point(val add: String, val item: String, val unit: String = "", val max: Float = 0f, val act: String = "")

    class Genset(val info: Map<String, Any?>) {
        /** The points by key ("s…", "g…", "c…"), in the order they were added. */
        val points = LinkedHashMap<String, Point>()

        /** The value at each address; a command sets its address to its act. */
        val values = HashMap<String, String>()

        /** The code lock and unlock must carry; none asks for no code. */
        var lockCode: String? = null

        /** The commands got, oldest first: act, address, addtime. */
        val log = ArrayList<Map<String, String>>()
        var modemRestarts = 0

        /** The run days: date (yyyy-MM-dd), runtime, energy. */
        val days = ArrayList<Map<String, Any>>()
    }

    /** The gensets by device token. */
    val gensets = HashMap<String, Genset>()

    fun add(token: String, info: Map<String, Any?>): Genset = Genset(info).also { gensets[token] = it }

    private fun genset(request: CloudServer.Received): Genset? = gensets[request.params["token"]]

    private fun state(ok: Boolean, info: String, data: Any? = null) =
        mapOf("state" to if (ok) "ok" else "fail", "info" to info, "data" to data)

    init {
        server.plain("devicedata/getstatus") { request ->
            val genset = genset(request) ?: return@plain state(false, "No such genset")
            state(true, "", genset.points)
        }
        server.plain("devicedata/sendaction") { request ->
            val genset = genset(request) ?: return@plain state(false, "No such genset")
            val act = request.params["act"].orEmpty()
            val code = genset.lockCode
            if (code != null && (act == "lock" || act == "unlock") && request.params["lockcode"] != code) {
                return@plain state(false, "Wrong lock code")
            }
            val address = request.params["address"].orEmpty()
            genset.values[address] = act
            genset.log.add(mapOf("act" to act, "address" to address, "addtime" to now()))
            state(true, "Command sent")
        }
        server.plain("devicedata/restartmodem") { request ->
            val genset = genset(request) ?: return@plain state(false, "No such genset")
            genset.modemRestarts++
            state(true, "Modem restarting")
        }
        server.route("genset/info") { request ->
            genset(request)?.info ?: throw CloudServer.Refused(404, "No such genset")
        }
        server.route("realTimeData/monitorList") { request ->
            val genset = genset(request) ?: throw CloudServer.Refused(404, "No such genset")
            genset.points.values.filter { it.act.isEmpty() }.map {
                mapOf("add" to it.add, "item" to it.item, "value" to genset.values[it.add].orEmpty(), "unit" to it.unit)
            }
        }
        server.route("userlog/list") { request ->
            val genset = genset(request) ?: throw CloudServer.Refused(404, "No such genset")
            val page = request.params["page"]?.toIntOrNull() ?: 1
            val newest = genset.log.reversed()
            mapOf("list" to newest.drop((page - 1) * PAGE).take(PAGE), "total" to newest.size)
        }
        server.route("getRunningtime") { request ->
            val genset = genset(request) ?: throw CloudServer.Refused(404, "No such genset")
            val start = request.params["start"].orEmpty()
            val end = request.params["end"].orEmpty()
            genset.days.filter { it["date"].toString() in start..end }
        }
    }

    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())

    companion object {
        const val PAGE = 10
    }
}
