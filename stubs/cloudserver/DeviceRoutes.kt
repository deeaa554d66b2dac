// The device area of the cloud API stand-in: the gensets by their token (their fields, owner, pictures, users,
// sub-gensets, tracks, diagnoses, card traffic), the pick lists of the edit form and the links of the account's
// cameras (the mine area's video monitors) to gensets; a repair reported becomes a repair order of the mine area.
// Paths the app parses through ApiResponseParser answer in the envelope; those it parses with plain toAwait answer
// the bean itself. genset/info also answers a genset the monitor area was given (MonitorRoutes.add).
package cloudserver

import cloudserver.CloudServer.Received
import cloudserver.CloudServer.Refused

class DeviceRoutes(private val server: CloudServer) {
    /** The gensets by their token: their fields as genset/info answers them. */
    val gensets = LinkedHashMap<String, MutableMap<String, Any?>>()

    /** The edit form's pick lists: each choice has id and name, a series its brandid, a model brandid and seriesid. */
    val modems = ArrayList<Map<String, Any?>>()
    val brands = ArrayList<Map<String, Any?>>()
    val series = ArrayList<Map<String, Any?>>()
    val models = ArrayList<Map<String, Any?>>()

    /** The pictures uploaded, by the name they are stored under. */
    val pictures = LinkedHashMap<String, ByteArray>()

    /** The cameras linked to gensets: genset id and monitor id. */
    val links = ArrayList<Pair<String, String>>()

    val departments = ArrayList<Map<String, Any?>>()
    val dataRoles = ArrayList<Map<String, Any?>>()

    /** By genset token: its users, its track points, its diagnosis ("range" and "data") and its card's traffic. */
    val users = HashMap<String, MutableList<MutableMap<String, Any?>>>()
    val tracks = HashMap<String, List<Map<String, Any?>>>()
    val diagnoses = HashMap<String, Map<String, Any?>>()
    val traffic = HashMap<String, Map<String, Any?>>()

    /** The upgrades asked for: the genset's token and "module" or "modem". */
    val upgrades = ArrayList<Pair<String, String>>()

    /** The multi-machine subscriptions sent. */
    val subscriptions = ArrayList<Map<String, String>>()

    private fun genset(request: Received): MutableMap<String, Any?> =
        gensets[request.params["token"]] ?: throw Refused(404, "no such genset")

    /** The choices of [list] whose fields [by] are the request's. */
    private fun choices(list: List<Map<String, Any?>>, request: Received, vararg by: String) =
        mapOf("list" to list.filter { choice -> by.all { choice[it].toString() == request.params[it] } })

    /** The account's cameras, each with the camera cloud ("type"), key and token of its video account. */
    private fun cameras() = server.mine.videoMonitors.map { camera ->
        val account = server.mine.videoAccounts.firstOrNull { it["id"] == camera["account_id"] }.orEmpty()
        camera + mapOf("type" to account["type"], "account_key" to account["key"], "account_token" to account["token"])
    }

    /** The cameras linked to [gensetId], each with its link's ids. */
    private fun linked(gensetId: String) = links.filter { it.first == gensetId }.mapNotNull { (genset, monitor) ->
        cameras().firstOrNull { it["id"].toString() == monitor }?.plus(mapOf("genset_id" to genset, "monitor_id" to monitor))
    }

    init {
        server.route("modem/list") { mapOf("list" to modems) }
        server.route("brand/list") { brands }
        server.route("series/list") { choices(series, it, "brandid") }
        server.route("module/list") { choices(models, it, "brandid", "seriesid") }
        server.route("genset/info") { request ->
            gensets[request.params["token"]] ?: server.monitor.gensets[request.params["token"]]?.info
                ?: throw Refused(404, "no such genset")
        }
        server.route("genset/update") { request -> genset(request).putAll(request.params - "token"); "" }
        server.route("genset/uploadGensetImage") { request ->
            val file = request.files.firstOrNull { it.field == "file" } ?: throw Refused(400, "no picture")
            val name = "genset${pictures.size + 1}_${file.fileName}"
            pictures[name] = file.bytes
            mapOf("name" to name)
        }
        server.route("genset/transferdevice") { request ->
            val receiver = request.params["ruserid"].orEmpty()
            if (receiver.isEmpty()) throw Refused(400, "no receiver")
            genset(request)["userid"] = receiver
            ""
        }
        server.route("genset/del") { request -> genset(request); gensets.remove(request.params["token"]); "" }
        server.plain("genset/add") { request ->
            gensets["genset${gensets.size + 1}"] = request.params.toMutableMap<String, Any?>()
            ""
        }
        server.route("genset/updatesetmodule") { request -> genset(request); upgrades.add(request.params["token"]!! to "module"); "" }
        server.route("genset/updatesetmodem") { request -> genset(request); upgrades.add(request.params["token"]!! to "modem"); "" }
        server.route("baoxiu/add") { request -> // the genset's token is sent as token, the user's as X-Token
            val fields = request.params - "token" + mapOf("gstoken" to request.params["token"], "files" to request.files.map { it.fileName })
            server.mine.addRepair(request.headers["X-Token"].orEmpty(), fields)
            ""
        }
        server.plain("videoGenset/list") { request ->
            val all = linked(request.params["gensetId"].orEmpty())
            val page = request.params["page"]?.toIntOrNull() ?: 1
            val limit = request.params["limit"]?.toIntOrNull() ?: all.size.coerceAtLeast(1)
            mapOf("list" to all.drop((page - 1) * limit).take(limit), "total" to all.size)
        }
        server.plain("videoMonitor2/list") { request ->
            val gensetId = request.params["gensetId"].orEmpty()
            cameras().filter { camera -> links.none { it.first == gensetId && it.second == camera["id"].toString() } }
        }
        server.route("videoGenset/add") { request ->
            val link = request.params["genset_id"].orEmpty() to request.params["monitor_id"].orEmpty()
            if (cameras().none { it["id"].toString() == link.second }) throw Refused(404, "no such camera")
            if (link in links) throw Refused(400, "already linked")
            links.add(link)
            ""
        }
        server.plain("videoGenset/del") { request ->
            links.remove(request.params["genset_id"].orEmpty() to request.params["monitor_id"].orEmpty())
            ""
        }
        server.route("department/list") { departments }
        server.route("department/adjusting") { request -> genset(request).putAll(request.params - "token"); "" }
        server.route("role/getDataAuthRole") { dataRoles }
        server.plain("iotcard/getinfo") { request -> genset(request); traffic[request.params["token"]] }
        server.route("genset/guiji") { request -> genset(request); tracks[request.params["token"]].orEmpty() }
        server.plain("diagnose/range") { request -> genset(request); diagnoses[request.params["token"]]?.get("range") }
        server.plain("diagnose/data") { request -> genset(request); diagnoses[request.params["token"]]?.get("data") }
        server.route("sub/list") { request ->
            genset(request)
            val list = users[request.params["token"]].orEmpty()
            mapOf("list" to list, "total" to list.size)
        }
        server.route("sub/update") { request ->
            users.values.flatten().firstOrNull { it["id"].toString() == request.params["id"] }?.putAll(request.params)
                ?: throw Refused(404, "no such user")
            ""
        }
        server.route("sub/del") { request ->
            if (users.values.none { list -> list.removeAll { it["id"].toString() == request.params["id"] } }) {
                throw Refused(404, "no such user")
            }
            ""
        }
        server.route("subgenset/add") { request -> // a genset of its own, known by a token of its own
            genset(request)
            gensets["sub${gensets.size + 1}"] = (request.params - "token" + ("parent" to request.params["token"])).toMutableMap()
            ""
        }
        server.route("subgenset/del") { request ->
            if (genset(request)["parent"] == null) throw Refused(400, "not a sub-genset")
            gensets.remove(request.params["token"])
            ""
        }
        server.route("multimachines/subscribe") { request -> subscriptions.add(request.params); "" }
    }
}
