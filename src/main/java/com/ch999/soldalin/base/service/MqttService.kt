/*
 * Keeps a single MQTT connection for the app through the Paho Android client. On creation it reads
 * the cached topic and connection settings, builds the client and connect options, and connects if
 * a network is available. Once connected it subscribes to myTopic, and each arriving payload is
 * handed as a string to both the offer listener and the message listener. The client, options,
 * topics and listeners live in the companion object, so they are shared by every instance until
 * onDestroy clears the listeners and closes the client. The publish methods and sendOffer send
 * outgoing data and do nothing while no client has been built.
 */
package com.ch999.soldalin.base.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Binder
import android.os.IBinder
import android.util.Log
import com.ch999.soldalin.base.bean.MqttBean
import com.ch999.soldalin.base.bean.OfferSendBean
import com.google.gson.Gson
import app.bus.MainThreadBus
import app.cache.prefs.CacheFacade
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage

class MqttService : Service() {


    /**
     * Companion fields are static, so they are shared by every MqttService object, including ones
     * created outside the system, and they keep their values when the service is created again.
     */
    companion object {
        private  var mqttBean: MqttBean?=null
        var client: MqttAndroidClient? = null
        private var conOpt: MqttConnectOptions? = null
        private var host = ""
        private var clientId = ""
        /**
         * Subscription topic and last-will topic; it comes from the cached "wxtopic" string and
         * falls back to the bean's mqttTopic when that string is empty.
         */
        internal  var myTopic = ""
        private var toTopic = ""
        internal val TAG = MqttService::class.java.simpleName
        private  var offerListener:OnOfferListener?=null
        private var messageListener:OnMessageListener?=null

        // 是否是第一次运行
        private var first = true
    }

    /**
     * Passed to connect as the result handler: on success it subscribes and signals isConnected,
     * and on failure it only logs.
     */
    private val iMqttActionListener: IMqttActionListener = object : IMqttActionListener {

        override fun onSuccess(asyncActionToken: IMqttToken) {
            Log.e("sendOffer", "连接成功-----------------》 "+ myTopic)
            try {

                //向服务器订阅消息 第一个参数订阅的主题 第二个参数消息等级
                client?.subscribe(myTopic, 1)
                offerListener?.isConnected()


            } catch (e: MqttException) {
                e.printStackTrace()
            }

        }

        override fun onFailure(asyncActionToken: IMqttToken, exception: Throwable) {

            Log.e("sendOffer", "连接失败-----------------》 ")
            exception.printStackTrace()
        }
    }

    /**
     * Set on the client before connect so that no arrival is missed; lost connections and delivery
     * acknowledgements are ignored, so nothing here reconnects.
     */
    private val mqttCallback = object : MqttCallback {
        override fun messageArrived(topic: String, message: MqttMessage) {
            // The payload bytes are decoded with the platform default charset.
            val payload = String(message.payload)
            Log.e(TAG, "messageArrived: " + payload)
            offerListener?.onAnswerOffer(payload)
            messageListener?.message(payload)
        }

        override fun connectionLost(cause: Throwable) {

        }

        override fun deliveryComplete(token: IMqttDeliveryToken) {

        }
    }

    override fun onCreate() {
        super.onCreate()
        Log.e("sendOffer", "创建成功-----------------》 ")
        MainThreadBus.getInstance().register(this)
        myTopic = CacheFacade.getString("wxtopic")
        // With no cached "mqtt" object no client is built, and every publish call then returns
        // without sending.
        mqttBean = CacheFacade.getObject("mqtt", MqttBean::class.java)
        if (mqttBean != null) {
            init(mqttBean!!)
        }

    }


    /**
     * 初始化连接
     *
     * @param data
     */
    private fun init(data: MqttBean) {
        // The client ID is the bean's mqttTopic, the same value used as the fallback topic.
        clientId = data.mqttTopic
        if (myTopic.isEmpty()) {
            myTopic = data.mqttTopic
        }
        //host为主机名，clientid即连接MQTT的客户端ID
        host = data.mqttTcpUrl
        client = MqttAndroidClient(this, host, clientId)
        //设置MQTT监听并且接受消息
        client!!.setCallback(mqttCallback)

        conOpt = MqttConnectOptions()
        // 清除缓存
        conOpt!!.isCleanSession = true
        // 设置超时时间，单位：秒
        conOpt!!.connectionTimeout = 10
        // 心跳包发送间隔，单位：秒
        conOpt!!.keepAliveInterval = 20
        conOpt!!.userName = data.mqttUsername
        conOpt!!.password = data.mqttPassword.toCharArray()
        // last will message
        var doConnect = true
        // Last-will payload, for example clientId "abc" gives {"terminal_uid":"abc"}; the broker
        // publishes it to myTopic at QoS 0 if the client drops without a clean disconnect.
        val message = "{\"terminal_uid\":\"$clientId\"}"

        val topic = myTopic

        try {
            if (message != "" || topic != "") {
                // 重新设置遗嘱
                conOpt!!.setWill(topic, message.toByteArray(), 0, false)
            }
        } catch (e: Exception) {
            // If setting the will throws, no connect is attempted and the failure handler logs the
            // exception.
            doConnect = false
            iMqttActionListener.onFailure(null, e)
        }

        if (doConnect) {
            doClientConnection()
        }

    }

    /**
     * 连接MQTT服务器
     */
    private fun doClientConnection() {
        // Connects only when a client exists, it is not already connected and a network is active;
        // otherwise the call is a no-op with no later retry here.
        if (client != null && !client!!.isConnected && isConnectIsNomarl) {
            try {
                client!!.connect(conOpt, null, iMqttActionListener)
            } catch (e: MqttException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * 发布
     *
     * @param topic 发布的Topic
     * @param msg      发布的内容
     */
    fun publish(topic: String, msg: String) {

        // QoS 0 and not retained: at most one delivery, and the broker keeps no copy for later
        // subscribers.
        val qos = 0
        val retained = false

        try {
            if (client != null) {
                // 参数分别为：主题、消息的字节数组、消息发布质量、是否在服务器保留消息
                client!!.publish(topic, msg.toByteArray(), qos, retained)
            }

        } catch (e: MqttException) {
            e.printStackTrace()
        }

    }

    /**
     * Sends only while connected; otherwise the message is dropped without notice, and errors are
     * only logged.
     */
    fun publishMsg(topic: String, msg: String) {
        val encodedPayload: ByteArray
        encodedPayload = msg.toByteArray()
        val message = MqttMessage(encodedPayload)
        message.qos = 0
        try {
            if (client != null && client != null && client!!.isConnected) {
                client!!.publish(topic, message)

                Log.d("publishMsg", "publishMsg: $message")
            }
        } catch (e: MqttException) {
            Log.d("publishMsg", "publishMsg: " + e.message)
        }

    }


    /**
     * 判断网络是否连接
     */
    private val isConnectIsNomarl: Boolean
        get() {
            val connectivityManager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = connectivityManager.activeNetworkInfo
            // True only when there is an active network and it reports itself available.
            return info != null && info.isAvailable
        }

    fun sendOffer(fromTopic: String,toTopic: String, userId :String,offer: OfferSendBean){
        // Fills user_id and from_topic into the caller's own offer object, then serializes it to
        // JSON with Gson and sends it through publishMsg.
        offer.user_id = userId
        offer.from_topic = fromTopic
        publishMsg(toTopic, Gson().toJson(offer).toString())

    }


    override fun onDestroy() {

        MainThreadBus.getInstance().unregister(this)
        // Clearing the shared listeners stops callbacks into objects that set them.
        offerListener = null
        messageListener = null
        try {
            if (client != null) {
                // Releases the client's Android service resources before closing; the client
                // reference itself stays in the companion.
                client!!.unregisterResources()
                client!!.close()
            }
        } catch (e: MqttException) {
            e.printStackTrace()
        }

        super.onDestroy()

    }

    override fun onBind(intent: Intent): IBinder? {
        return MyBinder()
    }


    class MyBinder : Binder(){

         fun getService() : MqttService{
             return MqttService()
          }
    }
    /**
     * onAnswerOffer receives every arrived payload, and isConnected runs right after the subscribe
     * request is made.
     */
    interface OnOfferListener{
        fun  onAnswerOffer(offer:String)
        fun  isConnected()
    }
    interface OnMessageListener{
        fun  message(message:String)
    }

    /**
     * Stored in the companion, so this replaces the listener for every instance; it is let go when
     * the service is destroyed.
     */
    fun setOnOfferListener(listener: OnOfferListener){
        offerListener = listener
    }

    fun setOnMessageListener(listener: OnMessageListener){
        messageListener = listener
    }
}
