package app.home.viewmodel

import android.content.Context
import androidx.lifecycle.e0_2
import app.common.JsonResponseValidator
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import okhttp3.Call
import app.permission.HashUtil
import app.sydezo.MonitorApi
import callback2.JsonParser
import com.ch999.soldalin.base.bean.MqttBean
import com.ch999.soldalin.base.database.UserDatabase
import com.soldalin.home.activity.MonitorActivity
import com.soldalin.home.bean.Monitor

/**
 * setContext must be called before loadMonitors or loadMqttConfig. Both use context!! and throw
 * NullPointerException while it is still null.
 */
class MonitorViewModel : BaseViewModel<MonitorActivity>() {

    private val monitorLiveData = e0_2<Resource<List<Monitor>?>>()
    private val mqttLiveData = e0_2<Resource<MqttBean?>>()
    private var context: Context? = null

    override fun loadData() {
        // Observers are registered only when a view is attached. With no view, nothing here
        // subscribes to either result.
        view?.let {
            monitorLiveData.i(it) { result -> postMonitors(it, result) }
            mqttLiveData.i(it) { result -> postMqtt(it, result) }
        }
    }

    private fun postMonitors(activity: MonitorActivity, result: Resource<List<Monitor>?>) {
        activity.handleMonitorList(result)
    }

    private fun postMqtt(activity: MonitorActivity, result: Resource<MqttBean?>) {
        activity.handleMqttResult(result)
    }

    fun loadMonitors(jsonStr: String) {
        MonitorApi.fetchCameraList(
            context!!,
            jsonStr,
            object : JsonResponseValidator<List<Monitor>?>(context!!, JsonParser<List<Monitor>?>()) {
                override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                    // Errors whose message is null post nothing, so the activity gets no error
                    // Resource for them.
                    e.message?.let {
                        monitorLiveData.p(Resource.error(it))
                    }
                }

                override fun onSucc(
                    response: Any,
                    extra: String?,
                    extraMsg: String?,
                    id: Int
                ) {
                    // A nullable cast: a null response posts success(null).
                    monitorLiveData.p(Resource.success(response as List<Monitor>?))
                }
            }
        )
    }

    fun loadMqttConfig() {
        val token =
            UserDatabase.getCurrentUser(context!!).getToken()
        // The sign is a hash of the user token plus a fixed suffix, and the token itself is sent
        // alongside it. sign!! throws if the hash returns null.
        val sign = HashUtil.hash(token + "SIGN_SALT_PLACEHOLDER")
        MonitorApi.fetchMqttConfig(
            context!!, sign!!, token,
            object : JsonResponseValidator<MqttBean?>(context!!, JsonParser<MqttBean?>()) {
                override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                    e.message?.let {
                        mqttLiveData.p(Resource.error(it))
                    }
                }

                override fun onSucc(
                    response: Any,
                    extra: String?,
                    extraMsg: String?,
                    id: Int
                ) {
                    // A non-null cast: a null response throws here instead of posting
                    // success(null).
                    mqttLiveData.p(Resource.success(response as MqttBean))
                }
            }
        )
    }

    fun setContext(context: Context) {
        this.context = context
    }
}
