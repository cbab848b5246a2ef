// Stand-in for the call centre's RTC side that the call SDK (com.sytenix.ticloudrtc) talks to:
// its HTTPS API (/interface/v10/rtc/sdk/register, getInfo, getToken: the SDK accepts only an
// https://host endpoint, so it is served over TLS with a certificate made here) and its gateway,
// an RTM peer in this process that takes the SDK's call invitation, answers it and hears the
// hang-up. On taking the invitation it joins the call's RTC room under its gateway uid (the SDK
// rings on that join), picks up once the line has rung RING_MS, and leaves the room on the
// hang-up. No telephone line is dialled: the gateway picks up every call it is sent. Answers are
// worked out from what the SDK sends: the access token init/config handed out, the request id
// the OA issued, the agent's uid given at register.
package server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.agora.rtc.RtcEngine
import io.agora.rtm.ErrorInfo
import io.agora.rtm.LocalInvitation
import io.agora.rtm.RemoteInvitation
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmCallEventListener
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmMessage
import io.agora.rtm.SendMessageOptions
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.InetAddress
import java.nio.file.Files
import java.security.KeyStore
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

class CallCentreRtcStandIn(private val callCentre: CallCentreStandIn) {

    /** A call the gateway was asked to place. */
    class RtcCall(val requestUniqueId: String, val tel: String, val agentUserId: String) {
        @Volatile var answered = false
        @Volatile var hungUpByAgent = false
        internal val member: RtcEngine = RtcEngine.createMember()
    }

    val calls: MutableList<RtcCall> = CopyOnWriteArrayList()

    /** agent userId -> the RTC/RTM uid handed out at register */
    private val agentUids = ConcurrentHashMap<String, Int>()
    private val server = MockWebServer()
    private val gson = Gson()
    private val listener = GatewayListener()
    private val gateway = RtmClient.createInstance(null, APP_ID, listener)
    private val saved = mutableMapOf<String, String?>()
    private val ringing = Executors.newSingleThreadScheduledExecutor { Thread(it, "gateway-ringing").apply { isDaemon = true } }

    /**
     * Starts the TLS server and points this JVM at it: https://127.0.0.1 (the endpoint init/config
     * hands out) is reached through it as the JVM's https proxy, and its certificate is the JVM's
     * trust store. [stop] puts the settings back.
     */
    fun start(): CallCentreRtcStandIn {
        val dir = Files.createTempDirectory("call-rtc").toFile()
        val keys = File(dir, "rtc.p12")
        val made = ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair",
            "-alias", "rtc", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=127.0.0.1",
            "-ext", "SAN=ip:127.0.0.1", "-keystore", keys.path, "-storetype", "PKCS12",
            "-storepass", PASS, "-keypass", PASS).redirectErrorStream(true).start()
        check(made.waitFor() == 0) { made.inputStream.bufferedReader().readText() }
        val keyStore = KeyStore.getInstance("PKCS12").apply { FileInputStream(keys).use { load(it, PASS.toCharArray()) } }
        val trust = File(dir, "rtc-trust.jks")
        KeyStore.getInstance("JKS").apply {
            load(null, null)
            setCertificateEntry("rtc", keyStore.getCertificate("rtc"))
            FileOutputStream(trust).use { store(it, PASS.toCharArray()) }
        }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, PASS.toCharArray()) }
        val tls = SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
        server.useHttps(tls.socketFactory, true)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
            override fun peek() = MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        point(mapOf(
            "https.proxyHost" to "127.0.0.1", "https.proxyPort" to server.port.toString(), "http.nonProxyHosts" to "",
            "javax.net.ssl.trustStore" to trust.path, "javax.net.ssl.trustStorePassword" to PASS,
            "javax.net.ssl.trustStoreType" to "JKS",
        ))
        gateway.rtmCallManager.setEventListener(listener)
        gateway.login("gateway", GATEWAY_UID, null)
        return this
    }

    fun stop() {
        ringing.shutdownNow()
        calls.forEach { it.member.leaveChannel() }
        gateway.logout(null)
        server.shutdown()
        point(saved.toMap())
    }

    private fun point(settings: Map<String, String?>) = settings.forEach { (k, v) ->
        if (k !in saved) saved[k] = System.getProperty(k)
        if (v == null) System.clearProperty(k) else System.setProperty(k, v)
    }

    private fun handle(request: RecordedRequest): MockResponse {
        if (request.method == "CONNECT") return MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        val body = runCatching { JsonParser.parseString(request.body.readUtf8()).asJsonObject }.getOrElse { JsonObject() }
        val userId = body.get("userId")?.asString ?: ""
        if (body.get("enterpriseId")?.asString != CallCentreStandIn.ENTERPRISE_ID) return answer(400, "企业不存在")
        if (userId.isEmpty() || url.queryParameter("accessToken") != CallCentreStandIn.accessToken(userId)) {
            return answer(401, "鉴权失败")
        }
        return when (url.encodedPath) {
            "/interface/v10/rtc/sdk/register" -> {
                val uid = agentUids.getOrPut(userId) { 10_000 + agentUids.size }
                answer(200, "", mapOf(
                    "appId" to APP_ID, "uid" to uid, "rtmToken" to token("rtm", uid), "expires" to EXPIRES,
                    "accessTokenExpires" to EXPIRES, "removeUserFieldSc" to "", "enableUploadLog" to 0,
                ))
            }
            "/interface/v10/rtc/sdk/getInfo" -> {
                val id = body.get("requestUniqueId")?.asString
                if (id == null || !callCentre.requestIds.containsKey(id)) return answer(404, "通话不存在")
                answer(200, "", mapOf(
                    "roomChannelId" to "room-$id", "roomToken" to token("rtc", agentUids[userId]),
                    "gatewayRoomToken" to token("rtc", GATEWAY_RTC_UID), "gatewayUid" to GATEWAY_UID,
                    "gatewayRtcUid" to GATEWAY_RTC_UID.toString(), "hotline" to null, "expires" to EXPIRES.toString(),
                ), id)
            }
            "/interface/v10/rtc/sdk/getToken" -> answer(200, "", mapOf(
                "rtcToken" to token("rtc", agentUids[userId]), "rtmToken" to token("rtm", agentUids[userId]),
                "rtcExpires" to EXPIRES, "rtmExpires" to EXPIRES,
            ))
            else -> MockResponse().setResponseCode(404).setBody("no stand-in for ${url.encodedPath}")
        }
    }

    private fun token(kind: String, uid: Int?) = "$kind-$uid-" + UUID.randomUUID()

    private fun answer(code: Int, message: String, result: Any? = null, requestUniqueId: String = "") =
        MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(mapOf(
            "requestUniqueId" to requestUniqueId, "code" to code, "message" to message, "result" to result,
        )))

    private fun send(peer: String, type: String, requestUniqueId: String) {
        val body = gson.toJson(mapOf("requestUniqueId" to requestUniqueId))
        gateway.sendMessageToPeer(peer, gateway.createMessage(gson.toJson(mapOf("messageType" to type, "messageBody" to body))),
            SendMessageOptions(), null)
    }

    /** The gateway: takes call invitations for the room getInfo opened and hears hang-ups. */
    private inner class GatewayListener : RtmClientListener, RtmCallEventListener {
        override fun onRemoteInvitationReceived(invitation: RemoteInvitation) {
            val content = runCatching { JsonParser.parseString(invitation.content).asJsonObject }.getOrNull()
            val id = content?.get("requestUniqueId")?.asString
            val tel = content?.get("tel")?.asString
            if (id == null || !callCentre.requestIds.containsKey(id) || tel.isNullOrEmpty()) {
                gateway.rtmCallManager.refuseRemoteInvitation(invitation, null)
                return
            }
            val call = RtcCall(id, tel, content.get("userId")?.asString ?: "").also { calls += it }
            gateway.rtmCallManager.acceptRemoteInvitation(invitation, object : ResultCallback<Void> {
                override fun onSuccess(responseInfo: Void?) {
                    call.member.joinChannel(token("rtc", GATEWAY_RTC_UID), "room-$id", null, GATEWAY_RTC_UID)
                    ringing.schedule({
                        if (!call.hungUpByAgent) {
                            call.answered = true
                            send(invitation.callerId, "ANSWER", id)
                        }
                    }, RING_MS, TimeUnit.MILLISECONDS)
                }

                override fun onFailure(errorInfo: ErrorInfo?) {}
            })
        }

        override fun onMessageReceived(message: RtmMessage, peerId: String?) {
            val text = runCatching { JsonParser.parseString(message.text).asJsonObject }.getOrNull() ?: return
            if (text.get("messageType")?.asString != "HANGUP") return
            val id = runCatching { JsonParser.parseString(text.get("messageBody").asString).asJsonObject }.getOrNull()
                ?.get("requestUniqueId")?.asString
            calls.firstOrNull { it.requestUniqueId == id }?.apply {
                hungUpByAgent = true
                member.leaveChannel()
            }
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {}
        override fun onTokenPrivilegeWillExpire() {}
        override fun onTokenExpired() {}
        override fun onPeersOnlineStatusChanged(peersOnlineStatus: MutableMap<String, Int>?) {}
        override fun onLocalInvitationReceivedByPeer(invitation: LocalInvitation?) {}
        override fun onLocalInvitationAccepted(invitation: LocalInvitation?, response: String?) {}
        override fun onLocalInvitationRefused(invitation: LocalInvitation?, response: String?) {}
        override fun onLocalInvitationCanceled(invitation: LocalInvitation?) {}
        override fun onLocalInvitationFailure(invitation: LocalInvitation?, errorCode: Int) {}
        override fun onRemoteInvitationAccepted(invitation: RemoteInvitation?) {}
        override fun onRemoteInvitationRefused(invitation: RemoteInvitation?) {}
        override fun onRemoteInvitationCanceled(invitation: RemoteInvitation?) {}
        override fun onRemoteInvitationFailure(invitation: RemoteInvitation?, errorCode: Int) {}
    }

    companion object {
        const val APP_ID = "call-centre-rtc"
        const val GATEWAY_UID = "gateway-1"
        const val GATEWAY_RTC_UID = 9000
        const val EXPIRES = 3600
        const val RING_MS = 1000L
        private const val PASS = "call-rtc"
    }
}
