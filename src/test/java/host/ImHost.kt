package host

import android.content.Context
import android.os.Looper
import app.chat.GroupChatDependencyProxy
import app.chat.GroupDetailCache
import app.core.JiujiIMHelper
import com.ch999.soldalin.view.activity.MainActivity
import com.ch999.im.model.repository.IMDatabase
import com.ch999.im.model.user.IMUserDatabase
import com.ch999.soldalin.SoldalinApplication
import com.ch999.soldalin.base.bean.LoginBean
import com.ch999.soldalin.base.database.UserDatabase
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.PeerMessageDB
import com.torvinor.bauhinia.db.message.EBText
import com.torvinor.bauhinia.db.message.Text
import com.torvinor.bauhinia.tools.IMTimeFormat
import com.torvinor.im.IMService
import com.torvinor.im.helper.IIMHelper
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import server.BackendStandIn
import server.ImStandIn
import java.io.PrintWriter
import java.net.Socket
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * The IM state a process keeps (the IM helper, the IM databases, the group details' cache, the IM client), as a new
 * run of the program has it: a test's app must not see an earlier test's conversations, messages or connection.
 */
fun freshImProcessState() {
    // An earlier test's main screen may have left that test's IM helper retrying its sign-in on
    // a timer (no IM server there): it would restart the IM client in the middle of this test.
    JiujiIMHelper.getInstance()?.let { stale ->
        (IIMHelper::class.java.getDeclaredField("timerLogin").apply { isAccessible = true }.get(stale) as Timer?)?.cancel()
        IIMHelper::class.java.getDeclaredField("tryLoginCount").apply { isAccessible = true }.setInt(stale, 0)
    }
    // Each retry is a timer of its own (IIMHelper.tryGetUserInfo), and a helper keeps only its latest: a main
    // screen started again while a retry waited leaves that timer held by none. Once this test has signed in,
    // its task signs that earlier helper in, which restarts the IM client and reopens the message store under
    // the earlier test's app (IMHelper.startImService): this test's messages are no longer there. Every
    // timer's waiting retry of an IM helper is cancelled.
    val timerQueue = Class.forName("java.util.TimerThread").getDeclaredField("queue").apply { isAccessible = true }
    val tasks = timerQueue.type.getDeclaredField("queue").apply { isAccessible = true }
    Thread.getAllStackTraces().keys.filter { it.javaClass == timerQueue.declaringClass }.map { timerQueue.get(it)!! }.forEach { queue ->
        synchronized(queue) { (tasks.get(queue) as Array<*>).filterIsInstance<TimerTask>() }
            .filter { it.javaClass.enclosingClass == IIMHelper::class.java }.forEach { it.cancel() }
    }
    // The IM helper and the IM databases are made once a process, on the app current then: an
    // earlier test's would keep that app's messages and conversations here. Each test's app
    // gets its own, as each run of the program does.
    listOf(JiujiIMHelper::class.java to "instance", IMDatabase::class.java to "instance", IMUserDatabase::class.java to "_instance")
        .forEach { (type, field) -> type.getDeclaredField(field).apply { isAccessible = true }.set(null, null) }
    // So is the group details' memory cache: an earlier test's group would show its title at
    // once, before the chat screen has set itself up, where a new run shows it once loaded.
    val groupDetails = GroupChatDependencyProxy::class.java.getDeclaredField("helper").apply { isAccessible = true }.get(null)
    (GroupDetailCache::class.java.getDeclaredField("details").apply { isAccessible = true }.get(groupDetails) as MutableMap<*, *>).clear()
    // The IM client is one a process too: an earlier test's main screen may have left it
    // connected to that test's server, which would read as connected here.
    IMService.getInstance().stop()
    // Its observers too: an earlier test's main screen that was never destroyed would still get
    // (and store) each message, as a second main screen that no device runs.
    listOf("observers", "peerObservers", "groupObservers", "systemObservers", "rtObservers").forEach {
        (IMService::class.java.getDeclaredField(it).apply { isAccessible = true }.get(IMService.getInstance()) as MutableList<*>).clear()
    }
}

/**
 * The IM tests' host: the tenant back end with a second user ([peer]: 张三, staff 1001, as in the start's address book) and the IM stand-in, both
 * on 127.0.0.1 and the app pointed at them. [shutdown] leaves the shared IMService stopped and on
 * the main looper.
 */
class ImHost {
    init {
        startManifestProviders()
        freshImProcessState()
    }

    val server: BackendStandIn = BackendStandIn.withDemoData().apply { addUser(PEER_PHONE, "Colleague2024", "张三", "1001") }
    val im: ImStandIn = ImStandIn(server).install()
    val me: BackendStandIn.User get() = server.users[BackendStandIn.DEMO_PHONE]!!
    val peer: BackendStandIn.User get() = server.users[PEER_PHONE]!!

    init {
        startTenantBackend(server)
    }

    /** A sign-in session of the tenant for [phone]. */
    fun session(phone: String): String = UUID.randomUUID().toString().also { server.sessions[it] = phone }

    /** Signs [me] in as the login screen leaves it: the user and the session token in the user database. */
    fun signIn(app: Context) {
        val login = JsonObject().apply {
            addProperty("token", session(me.telephone)); addProperty("userId", me.userId); addProperty("name", me.name)
        }
        UserDatabase.saveLoginUser(app, Gson().fromJson(login, LoginBean.UserInfo::class.java))
    }

    /** The main screen [startSignedIn] opened; [shutdown] ends it. */
    var mainScreen: ActivityController<MainActivity>? = null
        private set

    /**
     * The app's start once signed in: the start after the agreement, then the main screen, which
     * starts the IM client (its message store and the long connection); waits until it is connected and
     * signed in (a message sent before would reach it in its sync, more than a second old on a busy host: as read).
     */
    fun startSignedIn(app: Context) {
        signIn(app)
        (app as SoldalinApplication).initAfterAgreement()
        mainScreen = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { (IMService.getInstance().connectState == IMService.ConnectState.STATE_CONNECTED && im.signedIn(im.uidOf(me))).takeIf { it } }
    }

    /** The [peer]'s own device: its IM signature from the tenant, then the long connection, signed in. */
    inner class PeerDevice {
        private val signature = OkHttpClient().newCall(
            Request.Builder().url(server.moaUrl("1001") + ImStandIn.API + "/common/getOaSignature/v1")
                .header("Authorization", session(peer.telephone)).build()
        ).execute().body!!.string().let { JsonParser.parseString(it).asJsonObject["data"].asJsonObject }
        private val socket = Socket("127.0.0.1", signature["goBelievePort"].asInt)
        private val frames = LinkedBlockingQueue<JsonObject>()
        val out = PrintWriter(socket.getOutputStream(), true)

        init {
            thread(isDaemon = true) {
                socket.getInputStream().bufferedReader().forEachLine { frames.add(JsonParser.parseString(it).asJsonObject) }
            }
            out.println("""{"cmd":"auth","token":"${signature["accessToken"].asString}","sync_key":0}""")
        }

        /** The next frame of [cmd] the peer gets (others are skipped), or null after [seconds] without one. */
        fun next(cmd: String, seconds: Long = 10): JsonObject? {
            while (true) {
                val frame = frames.poll(seconds, TimeUnit.SECONDS) ?: return null
                if (frame["cmd"].asString == cmd) return frame
            }
        }

        fun close() = socket.close()
    }

    fun connectPeer() = PeerDevice()

    fun shutdown() {
        mainScreen?.pause()?.stop()?.destroy()
        IMService.getInstance().stop()
        // Each start runs the service on a new "im_service" thread: end this test's one.
        IMService.getInstance().looper?.takeIf { it != Looper.getMainLooper() }?.quitSafely()
        IMService.getInstance().looper = Looper.getMainLooper()
        im.shutdown()
        server.shutdown()
    }

    companion object {
        const val PEER_PHONE = "13800138001"
    }
}

/** A group of [ImHost.me], [ImHost.peer] and [others], kept by the IM stand-in, with [master] as its master. */
fun ImHost.groupWithPeer(id: Long, name: String, master: BackendStandIn.User = me, vararg others: BackendStandIn.User): ImStandIn.Group =
    ImStandIn.Group(id, name, im.uidOf(master), (listOf(me, peer) + others).map { im.uidOf(it) }.toMutableSet()).also { im.groups[it.id] = it }

/** The content of a one-to-one message of [type] from [ImHost.peer] to [ImHost.me], as the peer's app builds it (IMMessageFactory). */
fun ImHost.fromPeer(type: String, body: Text.MsgBodyBean): Text =
    Text.newText(Text(3, 1001, "single", "n_staff_${peer.userId}", im.uidOf(peer), "user", "n_staff_${me.userId}", im.uidOf(me), type, body, null))

/** The body of a text message as the chat's input sends it: the words and their text extras. */
fun textBody(words: String): Text.MsgBodyBean = Text.MsgBodyBean().apply { text = words; extras = EBText(words) }

/** The peer's [device] sends [content] to [ImHost.me] as an "im" frame. */
fun ImHost.sendFromPeer(device: ImHost.PeerDevice, content: Text) = device.out.println(JsonObject().apply {
    addProperty("cmd", "im"); addProperty("sender", im.uidOf(peer)); addProperty("receiver", im.uidOf(me))
    addProperty("msgLocalID", 1); addProperty("content", content.raw)
})

/** A text message with [extras] that [ImHost.me] received from [ImHost.peer], kept in the signed-in user's message store under the peer, as received ones are. */
fun ImHost.storedFromPeer(extras: Text.MsgBodyBean.ExtrasBean): IMessage = IMessage().apply {
    sender = im.uidOf(peer); receiver = im.uidOf(me); timestamp = IMTimeFormat.now()
    setContent(fromPeer("text", Text.MsgBodyBean().apply { this.extras = extras }))
}.also { PeerMessageDB.getInstance().insertMessage(it, im.uidOf(peer)) }

/** The text [words] that [ImHost.me] sent to the group [groupId] (its message uuid [uuid] when given). */
fun ImHost.sentToGroup(groupId: Long, words: String, uuid: String? = null): IMessage = IMessage().apply {
    sender = im.uidOf(me); receiver = groupId; timestamp = IMTimeFormat.now(); isOutgoing = true
    setContent(Text.newText(Text(3, 1001, "oa", groupId.toString(), groupId, "oa", me.userId, im.uidOf(me), "text", textBody(words), null)
        .apply { uuid?.let { setUUID(it) } }))
}
