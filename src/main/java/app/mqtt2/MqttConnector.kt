/*
 * Binds an Activity to MyMqttService and passes the topic, client id, reconnect flag and any
 * explicit broker settings in the intent. It then forwards messages from the service to lambdas
 * set by the caller. The service reference exists only after onServiceConnected runs; until then
 * publish and subscribe do nothing. Listeners stored by the bind variants go to the service at
 * connection time. unbind releases the binding and stops the service.
 */
package app.mqtt2

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import app.mqtt.MqttConfigData
import com.ch999.lib.mqtt.MyMqttService
import ui.listener.ResultListener

class MqttConnector(
    private val activity: Activity,
    private val topic: String,
    private val clientId: String,
    private val host: String? = null,
    private val userName: String? = null,
    private val password: String? = null,
    private val autoReconnect: Boolean = false
) {
    /**
     * Null until the binding completes; it is not cleared when the service disconnects.
     */
    private var service: MyMqttService? = null
    /**
     * Holds the result of bindService, so unbind calls unbindService only after a bind that
     * succeeded.
     */
    private var bound = false
    private var messageCallback: ((String) -> Unit)? = null
    private var topicMessageCallback: ((String, String) -> Unit)? = null
    private var listener: MyMqttService.ConnectCallback? = null
    private var callback: ResultListener? = null

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            service = (iBinder as MyMqttService.LocalBinder).getService()
            // Gives the service whatever listener and callback hold at connection time; the bind
            // variants store them before calling bindService.
            service?.setConnectCallback(listener)
            service?.setStatusListener(callback)
            // messageCallback is read on each message, so setMessageCallback works whether it is
            // called before or after binding.
            service?.setMsgCallBack { topic, msg ->
                messageCallback?.invoke(msg)
                topicMessageCallback?.invoke(topic, msg)
            }
        }

        override fun onServiceDisconnected(componentName: ComponentName) {

        }
    }


    /**
     * Returns null only when all three settings are null or empty. Given only a host, it still
     * builds a config, with null username and password.
     */
    fun buildConfig(): MqttConfigData? {
        if (host.isNullOrEmpty() && userName.isNullOrEmpty() && password.isNullOrEmpty()) {
            return null
        }
        return MqttConfigData(
            mqttHostUrl = host,
            mqttUsername = userName,
            mqttUserPwd = password
        )
    }

    /**
     * QoS defaults to 2; the call is dropped while no service is connected.
     */
    fun publish(topic: String, msg: String, qos: Int = 2) {
        service?.publish(topic, msg, qos)
    }

    fun setMessageCallback(msgCallBack: (msg: String) -> Unit) {
        messageCallback = msgCallBack
    }

    fun bind() {
        val serviceIntent = Intent(activity, MyMqttService::class.java)
        serviceIntent.putExtra("topic", topic)
        serviceIntent.putExtra("clientId", clientId)
        serviceIntent.putExtra("autoReconnect", autoReconnect)
        buildConfig()?.let {
            serviceIntent.putExtra("config", it)
        }
        // BIND_AUTO_CREATE creates the service if it is not already running.
        bound = activity.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Builds the same intent as bind, but first stores the connect callback that is handed to the
     * service on connection.
     */
    fun bindWithListener(listener: MyMqttService.ConnectCallback) {
        this.listener = listener
        val serviceIntent = Intent(activity, MyMqttService::class.java)
        serviceIntent.putExtra("topic", topic)
        serviceIntent.putExtra("clientId", clientId)
        serviceIntent.putExtra("autoReconnect", autoReconnect)
        buildConfig()?.let {
            serviceIntent.putExtra("config", it)
        }
        bound = activity.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Builds the same intent as bind; the stored ResultListener becomes the service's status
     * listener.
     */
    fun bindWithCallback(callback: ResultListener) {
        this.callback = callback
        val serviceIntent = Intent(activity, MyMqttService::class.java)
        serviceIntent.putExtra("topic", topic)
        serviceIntent.putExtra("clientId", clientId)
        serviceIntent.putExtra("autoReconnect", autoReconnect)
        buildConfig()?.let {
            serviceIntent.putExtra("config", it)
        }
        bound = activity.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    fun unbind() {
        kotlin.runCatching {
            // bound is cleared before unbindService, so a throw here is not retried on the next
            // call, and stopService below still runs.
            if (bound) {
                bound = false
                activity.unbindService(serviceConnection)
            }
        }.onFailure {
            MqttLog.logThrowable(it)
        }
        try {
            val serviceIntent = Intent(activity, MyMqttService::class.java)
            // stopService runs even when no bind succeeded.
            activity.stopService(serviceIntent)
        } catch (e: Exception) {
            MqttLog.logThrowable(e)
        }
    }

    fun subscribe(topic: String) {
        service?.subscribe(topic)
    }
}
