package com.torvinor.im

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import org.json.JSONObject
import io.netty.bootstrap.Bootstrap
import io.netty.buffer.Unpooled
import io.netty.channel.Channel
import io.netty.channel.ChannelInitializer
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.SocketChannel
import io.netty.channel.socket.nio.NioSocketChannel
import java.io.ByteArrayOutputStream
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The IM long-connection service. Holds whether the app is in the foreground, which the
 * connection uses to decide how eagerly it keeps itself alive.
 */
class IMService private constructor() {

    /** True while at least one activity of the app is started. */
    @Volatile
    var isForeground: Boolean = false
        private set

    fun enterForeground() {
        isForeground = true
    }

    fun enterBackground() {
        isForeground = false
    }

    enum class ConnectState {
        STATE_UNCONNECTED,
        STATE_CONNECTING,
        STATE_CONNECTED,
        STATE_CONNECTFAIL
    }

    var deviceID: String? = null
    var token: String? = null
    var host: String? = null
    var port: Int = 0
    /** The "im_service" thread's looper that IIMHelper hands in. Observers are told on the main thread
     *  instead: the screens that observe (the chat's addMsgToList) update their views in the callbacks. */
    var looper: Looper? = null
    var syncKey: Long = 0
    var syncKeyHandler: SyncKeyHandler? = null
    var peerMessageHandler: PeerMessageHandler? = null
    var groupMessageHandler: GroupMessageHandler? = null
    var customerMessageHandler: CustomerMessageHandler? = null

    @Volatile
    var connectState: ConnectState = ConnectState.STATE_UNCONNECTED
        private set

    /** True while the messages the server kept for this client are still coming in. */
    @Volatile
    var isSyncing: Boolean = false
        private set

    private val superGroupSyncKeys = HashMap<Long, Long>()
    private val observers = CopyOnWriteArrayList<IMServiceObserver>()
    private val peerObservers = CopyOnWriteArrayList<PeerMessageObserver>()
    private val groupObservers = CopyOnWriteArrayList<GroupMessageObserver>()
    private val systemObservers = CopyOnWriteArrayList<SystemMessageObserver>()
    private val rtObservers = CopyOnWriteArrayList<RTMessageObserver>()

    @Volatile
    private var stopped = true
    @Volatile
    private var channel: Channel? = null
    private var group: NioEventLoopGroup? = null
    /** Bytes of a frame not yet ended by a newline. */
    private val pending = ByteArrayOutputStream()
    private var connectivityReceiver: BroadcastReceiver? = null

    fun addObserver(o: IMServiceObserver) { if (!observers.contains(o)) observers.add(o) }
    fun removeObserver(o: IMServiceObserver) { observers.remove(o) }
    fun addPeerObserver(o: PeerMessageObserver) { if (!peerObservers.contains(o)) peerObservers.add(o) }
    fun removePeerObserver(o: PeerMessageObserver) { peerObservers.remove(o) }
    fun addGroupObserver(o: GroupMessageObserver) { if (!groupObservers.contains(o)) groupObservers.add(o) }
    fun removeGroupObserver(o: GroupMessageObserver) { groupObservers.remove(o) }
    fun addSystemObserver(o: SystemMessageObserver) { if (!systemObservers.contains(o)) systemObservers.add(o) }
    fun removeSystemObserver(o: SystemMessageObserver) { systemObservers.remove(o) }
    fun addRTObserver(o: RTMessageObserver) { if (!rtObservers.contains(o)) rtObservers.add(o) }
    fun removeRTObserver(o: RTMessageObserver) { rtObservers.remove(o) }

    fun clearSuperGroupSyncKeys() {
        synchronized(superGroupSyncKeys) { superGroupSyncKeys.clear() }
    }

    fun addSuperGroupSyncKey(groupId: Long, syncKey: Long) {
        synchronized(superGroupSyncKeys) { superGroupSyncKeys[groupId] = syncKey }
    }

    /** Reconnects when the network comes back while the service is started. */
    fun registerConnectivityChangeReceiver(context: Context) {
        if (connectivityReceiver != null) return
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                if (!stopped && connectState != ConnectState.STATE_CONNECTED) connect()
            }
        }
        connectivityReceiver = receiver
        context.applicationContext.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    /**
     * Connects to host:port with the token (Netty, NettyClientHandler reads). Frames are json
     * lines; with no host set the service stays unconnected and every send is reported as failed.
     */
    fun start() {
        stopped = false
        connect()
    }

    fun stop() {
        stopped = true
        closeSocket()
        setState(ConnectState.STATE_UNCONNECTED)
    }

    private fun connect() {
        val h = host
        if (h.isNullOrEmpty() || port <= 0 || token.isNullOrEmpty()) return
        if (connectState == ConnectState.STATE_CONNECTING || connectState == ConnectState.STATE_CONNECTED) return
        setState(ConnectState.STATE_CONNECTING)
        val loop = group ?: NioEventLoopGroup(1).also { group = it }
        synchronized(pending) { pending.reset() }
        channel = Bootstrap().group(loop).channel(NioSocketChannel::class.java)
            .handler(object : ChannelInitializer<SocketChannel>() {
                override fun initChannel(ch: SocketChannel) {
                    // Set here, on the event loop: onConnected writes the auth through it and can run
                    // before connect() below returns.
                    channel = ch
                    ch.pipeline().addLast(NettyClientHandler())
                }
            })
            .connect(h, port)
            .addListener { future ->
                if (!future.isSuccess) {
                    connectFail()
                }
            }
            .channel()
    }

    private fun closeSocket() {
        channel?.close()
        channel = null
    }

    /** Called by NettyClientHandler once the channel is up: the client signs in with its token. */
    fun onConnected() {
        setState(ConnectState.STATE_CONNECTED)
        write(JSONObject().put("cmd", "auth").put("token", token).put("device_id", deviceID)
            .put("sync_key", syncKey))
    }

    fun connectFail() {
        setState(ConnectState.STATE_CONNECTFAIL)
    }

    private fun setState(state: ConnectState) {
        if (connectState == state) return
        connectState = state
        post { observers.forEach { it.onConnectState(state) } }
    }

    private fun post(r: () -> Unit) {
        Handler(Looper.getMainLooper()).post(r)
    }

    private fun write(json: JSONObject): Boolean {
        val ch = channel ?: return false
        if (!ch.isActive) return false
        ch.writeAndFlush(Unpooled.copiedBuffer((json.toString() + "\n").toByteArray(Charsets.UTF_8)))
        return true
    }

    private fun messageJson(cmd: String, msg: IMMessage): JSONObject = JSONObject().put("cmd", cmd)
        .put("sender", msg.sender).put("receiver", msg.receiver).put("timestamp", msg.timestamp)
        .put("msgLocalID", msg.msgLocalID).put("content", msg.content)

    fun sendPeerMessageAsync(msg: IMMessage) {
        Thread {
            if (connectState != ConnectState.STATE_CONNECTED || !write(messageJson("im", msg))) {
                peerMessageHandler?.handleMessageFailure(msg)
                post { peerObservers.forEach { it.onPeerMessageFailure(msg) } }
            }
        }.start()
    }

    fun sendGroupMessageAsync(msg: IMMessage) {
        Thread {
            if (connectState != ConnectState.STATE_CONNECTED || !write(messageJson("group_im", msg))) {
                groupMessageHandler?.handleMessageFailure(msg)
                post { groupObservers.forEach { it.onGroupMessageFailure(msg) } }
            }
        }.start()
    }

    fun sendRTMessageAsync(msg: RTMessage) {
        Thread { write(JSONObject().put("cmd", "rt").put("sender", msg.sender).put("receiver", msg.receiver).put("content", msg.content)) }.start()
    }

    fun sendGroupRTMessageAsync(msg: RTMessage) {
        Thread { write(JSONObject().put("cmd", "group_rt").put("sender", msg.sender).put("receiver", msg.receiver).put("content", msg.content)) }.start()
    }

    /**
     * One frame from the server: a message (stored through the handler before observers see
     * it), the ack of a message this client sent, a real-time or system message, or the sync
     * markers around stored messages.
     */
    fun handleData(data: ByteArray) {
        // Bytes arrive in arbitrary chunks; each complete line is one frame.
        val frames = mutableListOf<String>()
        synchronized(pending) {
            for (b in data) {
                if (b == '\n'.code.toByte()) {
                    frames.add(String(pending.toByteArray(), Charsets.UTF_8))
                    pending.reset()
                } else {
                    pending.write(b.toInt())
                }
            }
        }
        frames.forEach { handleFrame(it) }
    }

    private fun handleFrame(frame: String) {
        val json = try {
            JSONObject(frame)
        } catch (e: Exception) {
            return
        }
        val msg = IMMessage().apply {
            sender = json.optLong("sender")
            receiver = json.optLong("receiver")
            timestamp = json.optLong("timestamp")
            msgLocalID = json.optLong("msgLocalID")
            content = json.optString("content")
            plainContent = content
        }
        when (json.optString("cmd")) {
            "sync_begin" -> isSyncing = true
            "sync_end" -> {
                isSyncing = false
                syncKey = json.optLong("sync_key", syncKey)
                syncKeyHandler?.saveSyncKey(syncKey)
            }
            "im" -> if (peerMessageHandler?.handleMessage(msg) != false) {
                val syncing = isSyncing
                post { peerObservers.forEach { it.onPeerMessage(msg, syncing) } }
            }
            "group_im" -> if (groupMessageHandler?.handleMessage(msg) != false) {
                val syncing = isSyncing
                post { groupObservers.forEach { it.onGroupMessages(mutableListOf(msg), syncing) } }
            }
            "ack" -> {
                peerMessageHandler?.handleMessageACK(msg)
                post { peerObservers.forEach { it.onPeerMessageACK(msg) } }
            }
            "group_ack" -> {
                groupMessageHandler?.handleMessageACK(msg)
                post { groupObservers.forEach { it.onGroupMessageACK(msg) } }
            }
            "group_notification" -> post { groupObservers.forEach { it.onGroupNotification(msg.content) } }
            "system" -> post { systemObservers.forEach { it.onSystemMessage(msg.content) } }
            "rt" -> {
                val rt = RTMessage().also { it.sender = msg.sender; it.receiver = msg.receiver; it.content = msg.content }
                post { rtObservers.forEach { it.onRTMessage(rt) } }
            }
            "group_rt" -> {
                val rt = RTMessage().also { it.sender = msg.sender; it.receiver = msg.receiver; it.content = msg.content }
                post { rtObservers.forEach { it.onGroupRTMessage(rt) } }
            }
        }
    }

    companion object {
        private val instance = IMService()

        @JvmStatic
        fun getInstance(): IMService = instance
    }
}
