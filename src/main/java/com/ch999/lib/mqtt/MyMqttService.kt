/*
 * A bound service that owns one Paho MqttAndroidClient and connects it with settings from the bind
 * intent. onBind reads topic, clientId and autoReconnect, takes broker address and credentials
 * from a serialized MqttConfigData extra or from MqttConfigFetcher, and calls initConnection,
 * which fills the connect options and will message before connect. Results flow out through
 * ConnectCallback and ResultListener statuses, and incoming messages through msgCallback. A first
 * connect or a reconnect subscribes to the bound topic, and onUnbind tears the client down and
 * stops Paho's MqttService.
 */
package com.ch999.lib.mqtt

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Binder
import android.os.IBinder
import ui.listener.ResultListener
import app.mqtt.ConnectionState
import app.mqtt.MqttConfigData
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.android.service.MqttService
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import app.mqtt2.MqttConfigFetcher
import app.mqtt2.MqttLog
import app.mqtt2.ThreadExecutor

class MyMqttService : Service() {

    private val tag = "MyMqttService"

    /**
     * Default broker address, replaced when the config supplies a non-null mqttHostUrl.
     */
    private var serverUri = "tcp://iot.example:1883"

    /**
     * Receives each incoming message as (topic, payload decoded to String); a null topic is passed
     * as an empty string.
     */
    private var msgCallback: ((msgTopic: String,msgInfo: String) -> Unit)? = null

    private var connectCallback: ConnectCallback? = null

    private var statusListener: ResultListener? = null

    //主题
    private var topic = ""
    /**
     * An empty clientId makes onBind skip configuration and connection entirely.
     */
    private var clientId = ""

    private var userName = "client"
    private var password = "<mqtt-password>"
    private val connectionTimeout = 10
    private val keepAliveInterval = 20
    private var autoReconnect = false
    private val connectOptions:MqttConnectOptions by lazy { MqttConnectOptions() }
    /**
     * Created on first access with whatever serverUri and clientId hold then, so onBind assigns
     * them before initConnection touches the client; later changes to either do not reach an
     * existing client.
     */
    private val client: MqttAndroidClient by lazy {
        MqttAndroidClient(this, serverUri, clientId)
    }

    private val mqttCallback = object : MqttCallbackExtended {
        // Only reconnects are handled here; the first connection is reported from connect's
        // onSuccess. With clean sessions the broker drops subscriptions, so the topic is
        // subscribed again.
        override fun connectComplete(reconnect: Boolean, serverURI: String?) {
            if (reconnect) {
                MqttLog.logWithTopic("重连连接成功",topic)
                subscribe(topic)
                connectCallback?.onConnected(true)
                statusListener?.onResult(ConnectionState.CONNECTED)
            }
        }
        override fun deliveryComplete(token: IMqttDeliveryToken?) {}

        override fun connectionLost(cause: Throwable?) {
            MqttLog.logThrowable(cause)
            MqttLog.log("连接断开")
            statusListener?.onResult(ConnectionState.DISCONNECTED)
        }
        override fun messageArrived(topic: String?, message: MqttMessage?) {
            MqttLog.logWithTopic("收到消息", topic)
            // A null message yields an empty payload and so an empty string; bytes are decoded
            // with the platform default charset.
            val msg = message?.payload ?: byteArrayOf()
            val respData = String(msg)
            MqttLog.logWithTopic("消息内容：$respData", topic)
            msgCallback?.invoke(topic ?: "", respData)
        }

    }


    /**
     * Returned from onBind so clients in the same process can call the service's methods directly.
     */
    inner class LocalBinder : Binder() {
        fun getService(): MyMqttService {
            return this@MyMqttService;
        }
    }

    fun setConnectCallback(connectCallback: ConnectCallback?) {
        this.connectCallback = connectCallback
    }

    fun setStatusListener(statusListener: ResultListener?) {
        this.statusListener = statusListener
    }

    fun setMsgCallBack(msgCallBack: (msgTopic: String, msgInfo: String) -> Unit) {
        msgCallback = msgCallBack
    }

    @SuppressLint("MissingPermission")
    fun connect() {
        //先判断存在网络才初始化连接
        if (isNetworkAvailable() && !client.isConnected) {
            try {
                client.connect(connectOptions, null, object : IMqttActionListener {

                    @SuppressLint("TimberArgCount")
                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                        MqttLog.logWithTopic("连接成功", topic)
                        subscribe(topic)
                        connectCallback?.onConnected(false)
                        statusListener?.onResult(ConnectionState.CONNECTED)
                    }

                    @SuppressLint("TimberArgCount")
                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                        MqttLog.logThrowable(exception)
                        MqttLog.logWithTopic("连接失败", topic)
                        connectCallback?.onFailure(exception)
                        statusListener?.onResult(ConnectionState.ERROR)
                    }

                })
            } catch (error: Throwable) {
                // A synchronous throw is logged and reported as a failure.
                MqttLog.logThrowable(error)
                connectCallback?.onFailure(error)
                statusListener?.onResult(ConnectionState.ERROR)
            }
        } else {
            statusListener?.onResult(ConnectionState.ERROR)
        }
    }

    override fun onBind(intent: Intent?): IBinder {

        // Missing extras fall back to empty strings and false.
        topic = intent?.getStringExtra("topic") ?: ""
        clientId = intent?.getStringExtra("clientId") ?: ""
        autoReconnect = intent?.getBooleanExtra("autoReconnect", false) ?: false
        if (clientId.isNotEmpty()) {
            // An extra of any other type also counts as missing and leads to a fetch.
            var config = intent?.getSerializableExtra("config") as? MqttConfigData
            if (config == null) {
                MqttConfigFetcher().fetchConfig(clientId,object : MqttConfigFetcher.ConfigCallback {
                    override fun onConfigLoaded(config: MqttConfigData?) {
                        ThreadExecutor().quit()
                        // Each non-null config field replaces the matching default; null fields
                        // keep it.
                        serverUri = config?.mqttHostUrl ?: serverUri
                        userName = config?.mqttUsername ?: userName
                        password = config?.mqttUserPwd ?: password
                        initConnection()
                    }
                })
            } else {
                serverUri = config?.mqttHostUrl ?: serverUri
                userName = config?.mqttUsername ?: userName
                password = config?.mqttUserPwd ?: password
                initConnection()
            }
        }
        // Statuses emitted during this call reach only a listener set beforehand, since callers
        // get the service through this binder afterwards.
        return LocalBinder()
    }


    override fun onUnbind(intent: Intent?): Boolean {
        // Failures here are only logged, so stopService below still runs.
        try {
            client.unregisterResources()
            client.disconnect()
            Thread.sleep(50)
            client.close()
        } catch (e: Throwable) {
            MqttLog.logThrowable(e)
        }

        try {
            // Stops Paho's background MqttService, which the Android client binds to for its
            // connection.
            stopService(Intent(this, MqttService::class.java))
            MqttLog.logWithTopic("断开连接成功",topic)
        } catch (e: Throwable) {
            MqttLog.logThrowable(e)
        }

        return super.onUnbind(intent)
    }

    /**
     * 检查网络是否可用
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityMgr = applicationContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val info: NetworkInfo? = connectivityMgr.activeNetworkInfo
        return info != null && info.isAvailable
    }

    /**
     * 初始化Mqtt连接
     */
    fun initConnection() {
        //设置当前连接状态
        statusListener?.onResult(ConnectionState.INIT)
        //做连接初始化
        //设置消息回调监听
        client.setCallback(mqttCallback)

        //默认的连接配置
        connectOptions.run {
            isCleanSession = true//是否清空之前的连接拿到的消息
            connectionTimeout = this@MyMqttService.connectionTimeout
            keepAliveInterval = this@MyMqttService.keepAliveInterval
            // Inside run the unqualified names are the options' own properties, so each right-hand
            // side is qualified to read the service's fields.
            userName = this@MyMqttService.userName
            setPassword(this@MyMqttService.password.toCharArray())
            isAutomaticReconnect = autoReconnect//配置是否需要断线重连
        }
        //上下线状态自动清理(遗嘱消息)

        var available = true
        try {
            // For clientId abc this gives {"terminal_uid":"abc"}; it becomes the will, QoS 0 and
            // not retained, only when topic is non-empty, and the broker publishes it there if the
            // client drops without disconnecting.
            val offStatusInfo = "{\"terminal_uid\":\"${clientId}\"}"
            if (topic.isNotEmpty()) connectOptions.setWill(topic,offStatusInfo.toByteArray(),0,false)
        }catch (throwable:Throwable){
            statusListener?.onResult(ConnectionState.ERROR)
            MqttLog.logThrowable(throwable)
            available = false
        }

        // A failure while setting the will has already reported ERROR, so no connection is
        // attempted.
        if (available){
            statusListener?.onResult(ConnectionState.CONNECTING)
            //开始连接
            connect()
        }

    }


    /**
     * 发布消息
     */
    @SuppressLint("MissingPermission")
    fun publish(topic:String, msg: String,qos:Int) {
        // The topic parameter shadows the bound topic field throughout this method.
        MqttLog.logWithTopic("发送Topic:$topic-----发送内容:$msg",topic)
        val message = MqttMessage(msg.toByteArray())
        message.qos = qos
        // Without a network the message is dropped silently; send failures are only logged, never
        // reported to callers.
        if (isNetworkAvailable()) {
            try {
                client.publish(topic, message, null, object : IMqttActionListener {

                    @SuppressLint("CheckResult")
                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                       MqttLog.logWithTopic("消息发送成功",topic)
                    }
                    @SuppressLint("CheckResult")
                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                        MqttLog.logWithTopic("消息发送失败", topic)
                    }
                })
            } catch (error: Throwable) {
                MqttLog.logThrowable(error)
            }
        }
    }

    //订阅
    fun subscribe(topic:String){
        if (topic.isEmpty()){
            MqttLog.log("订阅主题失败, topic为空")
            return
        }
        try {
            // QoS 1 asks the broker for at-least-once delivery on this subscription.
            client.subscribe(topic,1, null, object:IMqttActionListener{
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    MqttLog.logWithTopic("订阅主题成功", topic)
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    MqttLog.logThrowable(exception)
                    MqttLog.logWithTopic("订阅主题失败", topic)
                }

            })
        }catch (throwable:Throwable){
            MqttLog.logThrowable(throwable)
        }
    }


    /**
     * onConnected gets true after an automatic reconnect and false after connect succeeds;
     * onFailure gets the exception from a failed or throwing connect.
     */
    interface ConnectCallback{
        fun onConnected(reconnected: Boolean)
        fun onFailure(throwable: Throwable?)
    }

    companion object{

    }
}
