// Stand-in for the tenant OA's system messages and notices behind the messages tab: the
// message groups of the tab (GET /small-oa/push-message/get-message-groups/v1), the
// notification lists by type with their unread/all/read tabs (GET /small-oa/push-message/
// get-messages-app/v1), marking one or all of a type read (POST .../read-messages/v1,
// .../read-messages-by-type/v1), the plain message list (GET .../get-messages/v1) and the
// notice board (GET /small-oa/app/api/main-page/get-announce-header/v1 and
// .../get-announce-search-items/v1, POST /small-oa/sys/announce/app/announce-list/v3).
// The messages tab's group rows (GET .../get-message-groups/v1: one a type of [groupTitles], with
// its count, unread count and newest entry; type 4 is the notice board) and marking every message
// read (POST .../read-messages-all/v1). The main screen's badges (GET /small-oa/app/api/main-page/
// unread-message-and-config/v1): the unread messages, and whether [upgrade] holds a release newer than
// the version in the app's User-Agent.
// Every answer is worked out from the messages and notices it holds and what the request asks.
package server

import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class MessageStandIn(private val backend: BackendStandIn, private val upgrade: UpgradeStandIn? = null) {

    class Message(val id: String, val type: Int, val title: String, val content: String, val link: String, val time: LocalDateTime, var read: Boolean = false)

    class Notice(val id: String, val type: String, val subType: String, val title: String, val author: String, val link: String, val time: LocalDateTime, var viewed: Boolean = false)

    val messages: MutableList<Message> = java.util.Collections.synchronizedList(mutableListOf())
    val notices: MutableList<Notice> = java.util.Collections.synchronizedList(mutableListOf())


    /** Notice board types (type -> title) and each type's sub-types (subType -> title). */
    val noticeTypes = linkedMapOf("1" to "公司公告", "2" to "制度文件")
    val noticeSubTypes = linkedMapOf("0" to "全部", "1" to "未读")

    /** The message groups the messages tab lists: type -> title (type 4 opens the notice board). */
    val groupTitles = linkedMapOf(1 to "系统消息", 3 to "审批消息", 4 to "公司公告")

    fun install(): MessageStandIn {
        backend.route("GET", "/small-oa/push-message/get-message-groups/v1") { backend.ok(groups()) }
        backend.route("GET", "/small-oa/app/api/main-page/unread-message-and-config/v1") { call ->
            val version = call.request.getHeader("User-Agent").orEmpty().split('/').getOrElse(1) { "" }
            backend.ok(mapOf("unreadCount" to snapshot().count { !it.read }, "haveNewVersion" to (upgrade?.hasNewerThan(version) ?: false)))
        }
        backend.route("POST", "/small-oa/push-message/read-messages-all/v1") {
            backend.ok(synchronized(messages) { messages.filter { !it.read }.onEach { it.read = true }.size })
        }
        backend.route("GET", "/small-oa/push-message/get-messages-app/v1") { backend.ok(messagesByApp(it)) }
        backend.route("POST", "/small-oa/push-message/read-messages/v1") { call ->
            val ids = call.body.getAsJsonArray("ids")?.map { it.asString }.orEmpty()
            backend.ok(synchronized(messages) { messages.filter { it.id in ids }.onEach { it.read = true }.size })
        }
        backend.route("POST", "/small-oa/push-message/read-messages-by-type/v1") { call ->
            val type = call.body.get("type")?.asInt
            backend.ok(synchronized(messages) { messages.filter { it.type == type && !it.read }.onEach { it.read = true }.size })
        }
        backend.route("GET", "/small-oa/push-message/get-messages/v1") { call ->
            val q = call.request.requestUrl!!
            val type = q.queryParameter("msgType")?.toIntOrNull()
            val list = snapshot().filter { type == null || it.type == type }.map {
                mapOf("id" to it.id, "title" to it.title, "content" to it.content, "link" to it.link, "msgType" to it.type,
                    "releaseTime" to it.time.format(FULL))
            }
            backend.ok(page(list, q.queryParameter("current")?.toIntOrNull() ?: 1, q.queryParameter("size")?.toIntOrNull() ?: 20))
        }
        backend.route("GET", "/small-oa/app/api/main-page/get-announce-header/v1") {
            backend.ok(mapOf("typeList" to noticeTypes.entries.mapIndexed { i, (type, title) ->
                mapOf("type" to type, "title" to title, "select" to (i == 0),
                    "children" to noticeSubTypes.map { (sub, subTitle) -> mapOf("type" to sub, "title" to subTitle, "select" to false) })
            }))
        }
        backend.route("GET", "/small-oa/app/api/main-page/get-announce-search-items/v1") {
            backend.ok(mapOf("searchItems" to listOf(
                mapOf("title" to "标题", "value" to "title", "selected" to true),
                mapOf("title" to "发布人", "value" to "author", "selected" to false),
            )))
        }
        backend.route("POST", "/small-oa/sys/announce/app/announce-list/v3") { backend.ok(noticePage(it.body)) }
        return this
    }

    private fun groups() = groupTitles.map { (type, title) ->
        // (title, time, read) of the group's entries, newest first
        val entries = if (type == 4) synchronized(notices) { notices.toList() }.sortedByDescending { it.time }.map { Triple(it.title, it.time, it.viewed) }
            else snapshot().filter { it.type == type }.map { Triple(it.title, it.time, it.read) }
        val newest = entries.firstOrNull()
        mapOf("type" to type, "title" to title, "image" to "", "msgCount" to entries.size, "noReadNumber" to entries.count { !it.third },
            "subtitle" to newest?.first.orEmpty(), "time" to newest?.second?.format(TIME).orEmpty(),
            "timestamp" to newest?.second?.atZone(java.time.ZoneId.systemDefault())?.toInstant()?.toEpochMilli()?.toString())
    }

    private fun snapshot() = synchronized(messages) { messages.toList() }.sortedByDescending { it.time }

    /** One type's messages; status 0 unread, 1 read, 2 all; with the count of each tab. */
    private fun messagesByApp(call: BackendStandIn.Call): Map<String, Any?> {
        val q = call.request.requestUrl!!
        val type = q.queryParameter("type")?.toIntOrNull()
        val ofType = snapshot().filter { type == null || type == 0 || it.type == type }
        val status = q.queryParameter("status")?.toIntOrNull() ?: 2
        val shown = ofType.filter { status == 2 || it.read == (status == 1) }
        val current = q.queryParameter("current")?.toIntOrNull() ?: 1
        val size = q.queryParameter("size")?.toIntOrNull() ?: 20
        return mapOf(
            "list" to shown.drop((current - 1) * size).take(size).map {
                mapOf("id" to it.id, "content" to it.content, "htmlContent" to it.content, "date" to it.time.format(DATE),
                    "icon" to "", "link" to it.link, "msgtime" to it.time.format(FULL), "readStatus" to if (it.read) 1 else 0,
                    "refIds" to "", "time" to it.time.format(TIME), "title" to it.title, "type" to it.type)
            },
            "status" to listOf(
                mapOf("label" to "未读", "value" to 0, "count" to ofType.count { !it.read }),
                mapOf("label" to "全部", "value" to 2, "count" to 0),
                mapOf("label" to "已读", "value" to 1, "count" to 0),
            ),
        )
    }

    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

    /** Notices of a type and sub-type ("1" unread only), matching keywords in the chosen field. */
    private fun noticePage(body: JsonObject): Map<String, Any?> {
        val type = body.str("type")
        val keywords = body.str("keywords").orEmpty()
        val field = body.str("keyValue") ?: "title"
        val list = synchronized(notices) { notices.toList() }.sortedByDescending { it.time }.filter {
            (type.isNullOrEmpty() || it.type == type) && (body.str("subType") != "1" || !it.viewed) &&
                (if (field == "author") it.author else it.title).contains(keywords)
        }.map {
            mapOf("id" to it.id, "title" to it.title, "createUserName" to it.author, "createTime" to it.time.format(FULL),
                "detailLink" to it.link, "viewStatus" to it.viewed, "isTop" to false, "status" to 1, "statusName" to "已发布", "labels" to emptyList<String>())
        }
        return page(list, body.get("current")?.asInt ?: 1, body.get("size")?.asInt ?: 20)
    }

    private fun page(list: List<Any?>, current: Int, size: Int) = mapOf(
        "records" to list.drop((current - 1) * size).take(size), "total" to list.size, "size" to size, "current" to current,
        "pages" to (list.size + size - 1) / size,
    )

    companion object {
        private val DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        private val TIME = DateTimeFormatter.ofPattern("HH:mm")
        private val FULL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
    }
}
