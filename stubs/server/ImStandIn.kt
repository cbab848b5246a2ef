// Stand-in for the IM server the app's com.torvinor.im.IMService connects to, and for the IM
// HTTP service (AppConfig.moaUrl + /neo-imservice/api/...). The long connection is a TCP socket
// on 127.0.0.1 that speaks IMService's wire format: one JSON object a line, with "cmd" naming the
// frame. It keeps who is connected, delivers a message to the peer or to the members of the
// group, acknowledges it to the sender, and keeps every message for each receiver (handed out
// again after the client's sync key on sign-in) and for the history the IM HTTP calls read, and
// what each user marked read (全部已读) and which messages were recalled (the unread/recalled calls).
// Its groups keep their master (转让群主 moves it to another member) and whether the master
// dissolved them (解散群聊: no member is left); the group QR code holds the group's join link; a
// message a user deleted is no longer in that user's history.
// The signature call (getOaSignature) hands the signed-in user an IM token and this host/port,
// so the app's own setting (the signature's goBelieveHost/goBelievePort) points at it, and whether
// the user may start one-to-one chats (peerEnable). A group's members are added and removed
// (addOrRemoveStaffFromGroup) in its own group state, and each member's client, the removed ones
// too, is told to reload the group (a group_rt refreshGroupInfo).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

class ImStandIn(private val backend: BackendStandIn) {

    /** A message as it went over the wire: [cmd] "im" (receiver a user uid) or "group_im" (receiver a group id). */
    class Message(val cmd: String, val sender: Long, val receiver: Long, val timestamp: Long, val content: String)

    class Group(val id: Long, var name: String, var master: Long, val members: MutableSet<Long>) {
        /** The notices posted, newest last: who wrote it, when (text) and what. */
        val notices = mutableListOf<Triple<Long, String, String>>()
        /** Dissolved by its master (its members are then out of it). */
        var dismissed = false
    }

    private inner class Connection(val socket: Socket) {
        private val out: OutputStream = socket.getOutputStream()
        var uid = 0L

        fun send(frame: JsonObject) = synchronized(out) {
            runCatching { out.write((frame.toString() + "\n").toByteArray(Charsets.UTF_8)); out.flush() }
        }
    }

    private val serverSocket = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
    private val connections = CopyOnWriteArrayList<Connection>()
    /** IM access token (from the signature) -> uid */
    private val tokens = ConcurrentHashMap<String, Long>()
    /** Each user's messages in arrival order; a client's sync key is how many of them it has. */
    val inboxes = ConcurrentHashMap<Long, MutableList<Message>>()
    /** Every message sent, in order. */
    val history: MutableList<Message> = Collections.synchronizedList(mutableListOf())
    val groups = ConcurrentHashMap<Long, Group>()
    /** group id -> uid -> when (ms, as the app stamps its messages) the member last viewed the group's conversation. */
    val viewedAt = ConcurrentHashMap<Long, ConcurrentHashMap<Long, Long>>()
    /** group id -> uid -> when (ms) the member cleared the group's history: older messages are no longer handed out to it. */
    val clearedAt = ConcurrentHashMap<Long, ConcurrentHashMap<Long, Long>>()
    /** conversation target id (a group id, or a user's) -> the uids that pinned it to the top / muted it. */
    val pinnedBy = ConcurrentHashMap<String, MutableSet<Long>>()
    val mutedBy = ConcurrentHashMap<String, MutableSet<Long>>()
    /** uid -> when (ms) the user marked all read (全部已读): older messages to it are no longer unread. */
    val allReadAt = ConcurrentHashMap<Long, Long>()
    /** The uuids of recalled messages. */
    val recalled: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** The uids whose signature enables one-to-one chats (peerEnable): they may start a chat with a colleague. */
    val peerEnabled: MutableSet<Long> = ConcurrentHashMap.newKeySet()
    /** uid -> the uuids of the messages the user deleted: the history no longer hands them to it. */
    val deletedFor = ConcurrentHashMap<Long, MutableSet<String>>()
    /** How many history pages (one-to-one or group) have been answered. */
    val historyPagesServed = java.util.concurrent.atomic.AtomicInteger()

    val port: Int get() = serverSocket.localPort

    fun install(): ImStandIn {
        backend.route("GET", "$API/common/getOaSignature/v1") { call -> signature(call) }
        // A file that is not a picture or video is read in the online preview page of its address.
        backend.route("POST", "$API/common/oa/previewService/v1") { call ->
            val url = call.body["url"]?.takeIf { it.isJsonPrimitive }?.asString ?: return@route backend.fail(5000, "文件地址不能为空")
            backend.ok("${backend.baseUrl}/preview/onlinePreview?url=" + java.net.URLEncoder.encode(url, "UTF-8"))
        }
        backend.route("GET", "$API/chatLog/newIM/msg/oa/history") { call -> historyOf(call, group = false) }
        backend.route("GET", "$API/chatLog/newIM/msg/oa/internal/multiGroup/history/v1") { call -> historyOf(call, group = true) }
        backend.route("POST", "$API/msgHistory/oa/getMsgHistoryByUUID/v1") { call ->
            val uuids = call.arg("uuids").orEmpty().split(',').map { it.trim() }.toSet()
            backend.ok(snapshot().filter { uuidOf(it) in uuids }.map { record(it) })
        }
        backend.route("POST", "$API/multiGroup/internal/createGroup/v1") { call -> createGroup(call) }
        backend.route("POST", "$API/multiGroup/internal/modifyGroupInfo/v1") { call -> modifyGroup(call) }
        backend.route("POST", "$API/multiGroup/internal/addOrRemoveStaffFromGroup/v1") { call -> addOrRemoveMembers(call) }
        backend.route("GET", "$API/multiGroup/internal/getGroupMemberByGid/v1") { call ->
            val group = groups[call.arg("gid")?.toLongOrNull() ?: 0]
                ?: return@route backend.fail(5000, "群不存在")
            backend.ok(groupDetail(group, call.user))
        }
        backend.route("GET", "$API/imSession/newIM/multiGroup/addTimeRecord/v1") { call ->
            val user = call.user ?: return@route backend.fail(401, "请先登录")
            val gid = call.arg("targetId")?.toLongOrNull() ?: 0
            viewedAt.getOrPut(gid) { ConcurrentHashMap() }[uidOf(user)] = System.currentTimeMillis()
            backend.ok(null)
        }
        backend.route("GET", "$API/multiGroup/getMultiGroupHistoryReadList/v1") { call -> readList(call) }
        // Pin to top / mute a conversation for the caller: action 1 sets, 0 clears.
        backend.route("POST", "$API/messageTools/top/staff/session/v1") { call -> sessionFlag(call, pinnedBy) }
        backend.route("POST", "$API/messageTools/mute/staff/session/v1") { call -> sessionFlag(call, mutedBy) }
        backend.route("POST", "$API/multiGroup/delete/group/message/v1") { call ->
            val user = call.user ?: return@route backend.fail(401, "请先登录")
            val gid = call.arg("targetId")?.toLongOrNull() ?: 0
            groups[gid] ?: return@route backend.fail(5000, "群不存在")
            val ts = call.arg("deleteTs")?.toLongOrNull() ?: System.currentTimeMillis()
            clearedAt.getOrPut(gid) { ConcurrentHashMap() }[uidOf(user)] = ts
            backend.ok(null)
        }
        backend.route("GET", "$API/multiGroup/internal/removeMultiGroup/v1") { call ->
            val user = call.user ?: return@route backend.fail(401, "请先登录")
            val group = groups[call.arg("gId")?.toLongOrNull() ?: 0] ?: return@route backend.fail(5000, "群不存在")
            if (uidOf(user) == group.master) return@route backend.fail(5000, "群主需先转让群主")
            if (!group.members.remove(uidOf(user))) return@route backend.fail(5000, "不在群内")
            backend.ok(null)
        }
        backend.route("GET", "$API/multiGroup/internal/getBulletins/v1") { call ->
            val group = groups[call.arg("groupId")?.toLongOrNull() ?: 0] ?: return@route backend.fail(5000, "群不存在")
            val size = call.arg("size")?.toIntOrNull()?.takeIf { it > 0 } ?: 10
            val page = call.arg("current")?.toIntOrNull()?.takeIf { it > 0 } ?: 1
            val all = group.notices.reversed().map { notice(it, group) }
            backend.ok(mapOf("current" to page, "pages" to (all.size + size - 1) / size, "total" to all.size,
                "records" to all.drop((page - 1) * size).take(size)))
        }
        backend.route("GET", "$API/common/getUserInfo") { call ->
            // By uid, else by the user name the chat was opened with ("n_staff_" / "n_" + user id).
            val uid = call.arg("uid")?.toLongOrNull() ?: 0
            val name = call.arg("userName").orEmpty().removePrefix("n_staff_").removePrefix("n_")
            val user = (if (uid != 0L) userOfUid(uid) else backend.users.values.firstOrNull { it.userId == name })
                ?: return@route backend.fail(5000, "用户不存在")
            backend.ok(mapOf("uid" to uidOf(user), "username" to staffNameOf(user), "nickname" to user.name))
        }
        // Unread: what reached the caller since it marked all read (groups: since it last viewed them), recalled ones aside.
        backend.route("GET", "$API/common/getStaffUnreadMsg") { call ->
            val me = uidOf(call.user ?: return@route backend.fail(401, "请先登录"))
            val unread = snapshot().filter { m ->
                val group = m.cmd == "group_im"
                m.sender != me && (if (group) me in groups[m.receiver]?.members.orEmpty() else m.receiver == me) &&
                    m.timestamp > maxOf(allReadAt[me] ?: -1, if (group) viewedAt[m.receiver]?.get(me) ?: -1 else -1) &&
                    uuidOf(m)?.let { it !in recalled } == true
            }.groupBy { if (it.cmd == "group_im") it.receiver else it.sender }
            backend.ok(unread.map { (target, list) ->
                val group = list[0].cmd == "group_im"
                mapOf("targetId" to (if (group) target.toString() else userOfUid(target)?.userId), "targetUid" to target.toString(),
                    "targetType" to (if (group) "3" else "1"), "msgUUID" to list.mapNotNull { uuidOf(it) })
            })
        }
        backend.route("GET", "$API/gateway/cleanStaffUnreadMsg/v1") { call ->
            allReadAt[uidOf(call.user ?: return@route backend.fail(401, "请先登录"))] = System.currentTimeMillis()
            backend.ok(null)
        }
        // Recall: only the sender's own messages (msgIds: their uuids).
        backend.route("POST", "$API/messageTools/recall/messages/v1") { call ->
            val me = uidOf(call.user ?: return@route backend.fail(401, "请先登录"))
            val ids = call.arg("msgIds").orEmpty().split(',').map { it.trim() }.toSet()
            recalled += snapshot().filter { it.sender == me }.mapNotNull { uuidOf(it) }.filter { it in ids }
            backend.ok(null)
        }
        // The recalled messages the caller sent or received.
        backend.route("GET", "$API/messageTools/get/recalled/messages/v1") { call ->
            val me = uidOf(call.user ?: return@route backend.fail(401, "请先登录"))
            backend.ok(mapOf("msgUUIDs" to snapshot().filter { m ->
                m.sender == me || m.receiver == me || me in groups[m.receiver]?.members.orEmpty() && m.cmd == "group_im"
            }.mapNotNull { uuidOf(it) }.filter { it in recalled }))
        }
        // Before a forward: each group picked must exist with the caller still in it.
        backend.route("POST", "$API/imSession/newIM/checkUserMultiGroup/v1") { call ->
            val user = call.user ?: return@route backend.fail(401, "请先登录")
            val gids = call.body.getAsJsonArray("conversations")?.mapNotNull { it.asJsonObject.get("groupId")?.takeIf { g -> g.isJsonPrimitive }?.asString?.let { g -> g.toLongOrNull() ?: 0 } }.orEmpty()
            gids.firstOrNull { groups[it]?.members?.contains(uidOf(user)) != true }?.let { return@route backend.fail(5000, "你已不在群聊$it 中") }
            backend.ok(null)
        }
        installGroupTools()
        thread(isDaemon = true, name = "im-stand-in") {
            while (!serverSocket.isClosed) {
                val socket = runCatching { serverSocket.accept() }.getOrNull() ?: break
                thread(isDaemon = true) { serve(Connection(socket)) }
            }
        }
        return this
    }

    fun shutdown() {
        serverSocket.close()
        connections.forEach { runCatching { it.socket.close() } }
    }

    /** Whether [uid] has signed in on a long connection (messages to it are delivered, not kept for its sync). */
    fun signedIn(uid: Long) = connections.any { it.uid == uid }

    /** The IM uid of a back-end user: its user id, the staff id of the address book ("1000" -> 1000). */
    fun uidOf(user: BackendStandIn.User): Long = user.userId.filter { it.isDigit() }.toLong()

    /** The IM user name of a back-end user, as the app keeps it (IMUserInfo.userStaffIdWithPrefix): "n_staff_" + its staff id. */
    private fun staffNameOf(user: BackendStandIn.User) = "n_staff_" + user.userId

    private fun userOfUid(uid: Long) = backend.users.values.firstOrNull { uidOf(it) == uid }

    private fun signature(call: BackendStandIn.Call): MockResponse {
        val user = call.user ?: return backend.fail(401, "请先登录")
        val token = UUID.randomUUID().toString()
        tokens[token] = uidOf(user)
        return backend.ok(
            mapOf(
                "uid" to uidOf(user), "appid" to 1, "accessToken" to token, "version" to 1,
                "xtenant" to (call.tenant?.id?.toIntOrNull() ?: 0), "nickname" to user.name,
                "username" to staffNameOf(user), "goBelieveHost" to "127.0.0.1", "goBelievePort" to port,
                "peerEnable" to (uidOf(user) in peerEnabled),
            )
        )
    }

    // --- the long connection ---

    private fun serve(conn: Connection) {
        connections += conn
        try {
            val reader = BufferedReader(InputStreamReader(conn.socket.getInputStream(), Charsets.UTF_8))
            while (true) {
                val line = reader.readLine() ?: break
                val frame = runCatching { JsonParser.parseString(line).asJsonObject }.getOrNull() ?: continue
                handle(conn, frame)
            }
        } catch (_: Exception) {
        } finally {
            connections -= conn
            runCatching { conn.socket.close() }
        }
    }

    private fun handle(conn: Connection, frame: JsonObject) {
        val cmd = frame.get("cmd")?.asString
        if (cmd == "auth") {
            val uid = tokens[frame.get("token")?.asString] ?: return run { conn.socket.close() }
            conn.uid = uid
            // Hands out what arrived after the client's sync key, then the new key.
            val inbox = inbox(uid)
            val from = frame.get("sync_key")?.asLong ?: 0
            val pending = synchronized(inbox) { inbox.drop(from.toInt().coerceIn(0, inbox.size)) to inbox.size }
            conn.send(JsonObject().apply { addProperty("cmd", "sync_begin") })
            pending.first.forEach { conn.send(frameOf(it)) }
            conn.send(JsonObject().apply { addProperty("cmd", "sync_end"); addProperty("sync_key", pending.second) })
            return
        }
        if (conn.uid == 0L) return
        val receiver = frame.get("receiver")?.asLong ?: 0
        val content = frame.get("content")?.asString.orEmpty()
        when (cmd) {
            "im", "group_im" -> {
                val group = cmd == "group_im"
                val members = if (group) groups[receiver]?.members?.toSet() else setOf(receiver)
                val ack = JsonObject().apply {
                    addProperty("cmd", if (group) "group_ack" else "ack")
                    addProperty("sender", conn.uid)
                    addProperty("receiver", receiver)
                    add("msgLocalID", frame.get("msgLocalID"))
                }
                if (members == null || conn.uid !in members && group) {
                    // Not a group this user is in: no ack, the client reports the send as failed on its own.
                    return
                }
                // Milliseconds, as the app stamps its own messages and reads every message's time.
                val time = frame.get("timestamp")?.asLong?.takeIf { it > 0 } ?: System.currentTimeMillis()
                val message = Message(cmd, conn.uid, receiver, time, content)
                history += message
                members.filter { it != conn.uid }.forEach { deliver(it, message) }
                conn.send(ack)
            }
            "rt", "group_rt" -> {
                val members = if (cmd == "group_rt") groups[receiver]?.members.orEmpty() else setOf(receiver)
                val out = JsonObject().apply {
                    addProperty("cmd", cmd); addProperty("sender", conn.uid)
                    addProperty("receiver", receiver); addProperty("content", content)
                }
                connections.filter { it.uid in members && it.uid != conn.uid }.forEach { it.send(out) }
            }
        }
    }

    /** A request's argument: the app's setQuery puts it in the query (GET) or the body (POST). */
    private fun BackendStandIn.Call.arg(name: String): String? = request.requestUrl?.queryParameter(name)
        ?: body.get(name)?.takeIf { it.isJsonPrimitive }?.asString ?: request.getHeader(name)

    private fun inbox(uid: Long) = inboxes.getOrPut(uid) { Collections.synchronizedList(mutableListOf()) }

    /** Keeps the message for [uid] and hands it to each of its connections. */
    private fun deliver(uid: Long, message: Message) {
        inbox(uid) += message
        connections.filter { it.uid == uid }.forEach { it.send(frameOf(message)) }
    }

    private fun frameOf(m: Message) = JsonObject().apply {
        addProperty("cmd", m.cmd); addProperty("sender", m.sender); addProperty("receiver", m.receiver)
        addProperty("timestamp", m.timestamp); addProperty("content", m.content)
    }

    // --- the IM HTTP calls ---

    private fun snapshot() = synchronized(history) { history.toList() }

    private fun contentOf(m: Message): JsonObject =
        runCatching { JsonParser.parseString(m.content).asJsonObject }.getOrDefault(JsonObject())

    private fun uuidOf(m: Message) = contentOf(m).get("msg_uuid")?.takeIf { it.isJsonPrimitive }?.asString

    /** A kept message as the history calls answer it (IMMyMessage): its body's fields, its time and sender. */
    private fun record(m: Message): JsonObject = contentOf(m).apply {
        addProperty("msgid", uuidOf(m) ?: "${m.sender}-${m.timestamp}")
        addProperty("msg_ctime", m.timestamp.toString())
        addProperty("from_uid", m.sender.toString())
        addProperty("target_uid", m.receiver.toString())
        if (get("from_id") == null) addProperty("from_id", userOfUid(m.sender)?.let { staffNameOf(it) } ?: m.sender.toString())
        if (get("target_id") == null) addProperty("target_id", m.receiver.toString())
        if (get("msg_body") == null || !get("msg_body").isJsonObject) add("msg_body", JsonObject())
        addProperty("from_name", userOfUid(m.sender)?.name)
    }

    /**
     * The messages between the caller and targetId (a user id or, for groups, the group id) sent
     * before beginTime (none: now), newest [size] of them, oldest first.
     */
    private fun historyOf(call: BackendStandIn.Call, group: Boolean): MockResponse {
        val me = uidOf(call.user ?: return backend.fail(401, "请先登录"))
        val target = call.arg("targetId").orEmpty()
        val targetUid = if (group) target.toLongOrNull() else
            backend.users.values.firstOrNull { it.userId == target || it.userId.filter(Char::isDigit) == target.filter(Char::isDigit) }?.let { uidOf(it) }
        targetUid ?: return backend.ok(emptyList<Any>())
        val before = call.arg("beginTime")?.toLongOrNull()?.takeIf { it > 0 } ?: Long.MAX_VALUE
        val cleared = if (group) clearedAt[targetUid]?.get(me) ?: -1 else -1
        val size = call.arg("size")?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        val deleted = deletedFor[me].orEmpty()
        val found = snapshot().filter { m ->
            m.timestamp < before && m.timestamp > cleared && uuidOf(m) !in deleted && if (group) m.cmd == "group_im" && m.receiver == targetUid && me in groups[targetUid]?.members.orEmpty()
            else m.cmd == "im" && (m.sender == me && m.receiver == targetUid || m.sender == targetUid && m.receiver == me)
        }.takeLast(size)
        historyPagesServed.incrementAndGet()
        return backend.ok(found.map { record(it) })
    }

    private fun createGroup(call: BackendStandIn.Call): MockResponse {
        val user = call.user ?: return backend.fail(401, "请先登录")
        val ids = (call.body.get("userIds") as? JsonArray)?.map { it.asString }.orEmpty()
        val members = ids.mapNotNull { id -> backend.users.values.firstOrNull { it.userId == id } }.map { uidOf(it) }.toMutableSet()
        members += uidOf(user)
        if (members.size < 2) return backend.fail(5000, "群成员不足")
        val id = 900_000L + groups.size + 1
        val name = members.mapNotNull { userOfUid(it)?.name }.joinToString("、").take(30)
        groups[id] = Group(id, name, uidOf(user), members)
        return backend.ok(mapOf("groupId" to id.toString(), "groupName" to name))
    }

    /** Group edits (type 1: the name, 2: a new notice) by the group's master. */
    private fun modifyGroup(call: BackendStandIn.Call): MockResponse {
        val user = call.user ?: return backend.fail(401, "请先登录")
        val group = groups[call.body.get("groupId")?.asString?.toLongOrNull() ?: 0]
            ?: return backend.fail(5000, "群不存在")
        if (uidOf(user) != group.master) return backend.fail(5000, "没有权限")
        val value = call.body.get("value")?.takeUnless { it.isJsonNull }?.asString.orEmpty()
        when (call.body.get("type")?.asInt) {
            1 -> if (value.isBlank()) return backend.fail(5000, "群名称不能为空") else group.name = value
            2 -> group.notices += Triple(uidOf(user), java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '), value)
        }
        return backend.ok(null)
    }

    /** Members (userIds: their user ids) added (type 1) by a member of the group or removed (type 2) by its master, the master aside. */
    private fun addOrRemoveMembers(call: BackendStandIn.Call): MockResponse {
        val user = call.user ?: return backend.fail(401, "请先登录")
        val group = groups[call.body.get("groupId")?.takeIf { it.isJsonPrimitive }?.asString?.toLongOrNull() ?: 0]
            ?: return backend.fail(5000, "群不存在")
        val ids = (call.body.get("userIds") as? JsonArray)?.map { if (it.isJsonNull) null else it.asString }.orEmpty()
        if (ids.isEmpty()) return backend.fail(5000, "请选择成员")
        val uids = ids.map { id -> backend.users.values.firstOrNull { it.userId == id }?.let { uidOf(it) } ?: return backend.fail(5000, "用户不存在") }
        when (call.body.get("type")?.takeIf { it.isJsonPrimitive }?.asInt) {
            // a member adds colleagues; one who scanned the group's QR code (its join link) adds only himself
            1 -> if (uidOf(user) in group.members || (call.body.get("qrCodeUrl")?.takeIf { it.isJsonPrimitive }?.asString?.trim() ==
                    "im9ji://addGroup?groupId=${group.id}" && uids == listOf(uidOf(user)))) group.members += uids else return backend.fail(5000, "不在群内")
            2 -> when {
                uidOf(user) != group.master -> return backend.fail(5000, "没有权限")
                group.master in uids -> return backend.fail(5000, "不能移除群主")
                else -> group.members -= uids.toSet()
            }
            else -> return backend.fail(5000, "type 不能为空")
        }
        refreshGroupInfo(group, uids.toSet() + group.members, uidOf(user))
        return backend.ok(null)
    }

    /** Tells the connections of [uids] that the group changed (group_rt refreshGroupInfo, args: its id): an open chat of it reloads it. */
    private fun refreshGroupInfo(group: Group, uids: Set<Long>, sender: Long) {
        val content = JsonObject().apply { addProperty("cmd", "refreshGroupInfo"); addProperty("args", group.id.toString()) }
        val frame = JsonObject().apply {
            addProperty("cmd", "group_rt"); addProperty("sender", sender)
            addProperty("receiver", group.id); addProperty("content", content.toString())
        }
        connections.filter { it.uid in uids }.forEach { it.send(frame) }
    }

    /** Who of the group (the sender aside) has viewed it since the message was sent, and who has not. */
    private fun readList(call: BackendStandIn.Call): MockResponse {
        call.user ?: return backend.fail(401, "请先登录")
        val group = groups[call.arg("gid")?.toLongOrNull() ?: 0] ?: return backend.fail(5000, "群不存在")
        val uuid = call.arg("msgUuid")
        val message = snapshot().firstOrNull { it.cmd == "group_im" && it.receiver == group.id && uuidOf(it) == uuid }
        val sentAt = message?.timestamp ?: call.arg("msgTime")?.toLongOrNull() ?: 0
        val (read, unread) = group.members.filter { it != message?.sender }
            .partition { (viewedAt[group.id]?.get(it) ?: -1) >= sentAt }
        fun rows(uids: List<Long>) = uids.mapNotNull { userOfUid(it) }.map { memberRow(it, group) }
        return backend.ok(mapOf("readMemberInfo" to rows(read), "unReadMemberInfo" to rows(unread)))
    }

    private fun sessionFlag(call: BackendStandIn.Call, flags: ConcurrentHashMap<String, MutableSet<Long>>): MockResponse {
        val user = call.user ?: return backend.fail(401, "请先登录")
        val target = call.arg("targetId")?.takeIf { it.isNotBlank() } ?: return backend.fail(5000, "targetId 不能为空")
        val uids = flags.getOrPut(target) { ConcurrentHashMap.newKeySet() }
        if (call.arg("action") == "1") uids += uidOf(user) else uids -= uidOf(user)
        return backend.ok(null)
    }

    private fun notice(n: Triple<Long, String, String>, group: Group) =
        mapOf("createUserInfo" to userOfUid(n.first)?.let { memberRow(it, group) }, "createTime" to n.second, "content" to n.third)

    private fun memberRow(user: BackendStandIn.User, group: Group) =
        mapOf("uid" to uidOf(user), "username" to staffNameOf(user), "nickname" to user.name, "isMaster" to (uidOf(user) == group.master))

    private fun groupDetail(group: Group, caller: BackendStandIn.User?) = mapOf(
        "groupInfo" to mapOf(
            "groupId" to group.id.toString(), "groupName" to group.name,
            "groupMaster" to userOfUid(group.master)?.userId, "memberCount" to group.members.size,
            "dismiss" to group.dismissed,
        ),
        "members" to group.members.mapNotNull { uid -> userOfUid(uid) }.map { memberRow(it, group) },
        "inGroup" to (caller != null && uidOf(caller) in group.members),
        "isTop" to (caller != null && uidOf(caller) in pinnedBy[group.id.toString()].orEmpty()),
        "isMute" to (caller != null && uidOf(caller) in mutedBy[group.id.toString()].orEmpty()),
        "bulletin" to group.notices.lastOrNull()?.let { notice(it, group) },
    )

    // --- the group info page's dissolve, owner transfer and QR code; the chat's message delete ---

    private fun installGroupTools() {
        // 解散群聊 (the master only): the group is kept, dissolved, with no members left in it.
        backend.route("POST", "$API/multiGroup/internal/dismissionGroup/v1") { call ->
            val user = call.user ?: return@route backend.fail(401, "请先登录")
            val group = groups[call.arg("groupId")?.toLongOrNull() ?: 0]?.takeIf { !it.dismissed } ?: return@route backend.fail(5000, "群不存在")
            if (uidOf(user) != group.master) return@route backend.fail(5000, "只有群主可以解散群聊")
            group.dismissed = true
            group.members.clear()
            backend.ok(null)
        }
        // 转让群主 (the master only) to another member (newMasterId: the member's user id).
        backend.route("POST", "$API/multiGroup/transferGroupMaster/v1") { call ->
            val user = call.user ?: return@route backend.fail(401, "请先登录")
            val group = groups[call.arg("gid")?.toLongOrNull() ?: 0]?.takeIf { !it.dismissed } ?: return@route backend.fail(5000, "群不存在")
            if (uidOf(user) != group.master) return@route backend.fail(5000, "只有群主可以转让群主")
            val newMaster = backend.users.values.firstOrNull { it.userId == call.arg("newMasterId") }?.let { uidOf(it) }
                ?.takeIf { it in group.members && it != group.master } ?: return@route backend.fail(5000, "新群主不在群内")
            group.master = newMaster
            backend.ok(null)
        }
        // 群二维码名片 for a member: the code holds the group's join link (im9ji://addGroup?groupId=, as the app's scan reads it).
        backend.route("GET", "$API/multiGroup/internal/getQrCode/v1") { call ->
            val user = call.user ?: return@route backend.fail(401, "请先登录")
            val group = groups[call.arg("gid")?.toLongOrNull() ?: 0]?.takeIf { !it.dismissed } ?: return@route backend.fail(5000, "群不存在")
            if (uidOf(user) !in group.members) return@route backend.fail(5000, "不在群内")
            backend.ok(mapOf("groupAvatar" to null, "groupName" to group.name, "title" to "群二维码名片",
                "content" to "${group.members.size}人", "tip" to "扫一扫二维码，加入群聊", "qrCodeUrl" to "im9ji://addGroup?groupId=${group.id}"))
        }
        // Delete messages (msgIds: their uuids) for the caller alone: only ones it sent or received.
        backend.route("POST", "$API/messageTools/delete/messages/v1") { call ->
            val me = uidOf(call.user ?: return@route backend.fail(401, "请先登录"))
            val ids = call.arg("msgIds").orEmpty().split(',').map { it.trim() }.toSet()
            val mine = snapshot().filter { m ->
                m.sender == me || m.cmd == "im" && m.receiver == me || m.cmd == "group_im" && me in groups[m.receiver]?.members.orEmpty()
            }.mapNotNull { uuidOf(it) }.filter { it in ids }
            if (mine.isEmpty()) return@route backend.fail(5000, "消息不存在")
            deletedFor.getOrPut(me) { ConcurrentHashMap.newKeySet() } += mine
            backend.ok(null)
        }
    }

    companion object {
        const val API = "/neo-imservice/api"
    }
}
