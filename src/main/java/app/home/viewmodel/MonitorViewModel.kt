/*
 * Loads the camera list and the MQTT configuration for MonitorActivity through callback APIs, and
 * posts each outcome as a Resource into a private LiveData. loadData subscribes the activity to
 * both streams, which is the only route by which results leave this class. setContext must be
 * called before either load, because both read the stored context with a non-null assertion.
 * postValue lets callbacks on any thread deliver to observers on the main thread.
 */
package app.home.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.common.JsonResponseValidator
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import okhttp3.Call
import app.cache2.Md5Hasher
import app.sydezo.MonitorApi
import callback2.JsonParser
import com.ch999.soldalin.base.bean.MqttBean
import com.ch999.soldalin.base.database.UserDatabase
import com.soldalin.home.activity.MonitorActivity
import com.soldalin.home.bean.Monitor

class MonitorViewModel : BaseViewModel<MonitorActivity>() {

    /**
     * This LiveData is private, so only the observers that loadData registers ever see it.
     */
    private val monitorLiveData = MutableLiveData<Resource<List<Monitor>?>>()
    private val mqttLiveData = MutableLiveData<Resource<MqttBean?>>()
    private var context: Context? = null

    /**
     * When view is null nothing is observed, and results posted later reach no one.
     */
    override fun loadData() {
        view?.let {
            monitorLiveData.observe(it) { result -> postMonitors(it, result) }
            mqttLiveData.observe(it) { result -> postMqtt(it, result) }
        }
    }

    private fun postMonitors(activity: MonitorActivity, result: Resource<List<Monitor>?>) {
        activity.handleMonitorList(result)
    }

    private fun postMqtt(activity: MonitorActivity, result: Resource<MqttBean?>) {
        activity.handleMqttResult(result)
    }

    /**
     * jsonStr is passed to fetchCameraList unchanged, and the stored context is used both for the
     * request and for the validator.
     */
    fun loadMonitors(jsonStr: String) {
        MonitorApi.fetchCameraList(
            context!!,
            jsonStr,
            object : JsonResponseValidator<MutableList<Monitor?>?>(context!!, JsonParser()) {
                override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                    // Errors whose message is null post the exception's string form, so the
                    // activity still gets an error Resource.
                    (e.message ?: e.toString()).let {
                        monitorLiveData.postValue(Resource.error(it))
                    }
                }

                override fun onSucc(
                    response: Any,
                    extra: String?,
                    extraMsg: String?,
                    id: Int
                ) {
                    // A null list still counts as success, so the activity must handle an empty or
                    // missing result.
                    monitorLiveData.postValue(Resource.success(response as List<Monitor>?))
                }
            }
        )
    }

    /**
     * The sign is an MD5 of the user's token followed by a fixed suffix, sent along with the token
     * itself.
     */
    fun loadMqttConfig() {
        val token =
            UserDatabase.getCurrentUser(context!!).token
        // A null token becomes the text "null" in this concatenation, while the token argument
        // below sends an empty string for it.
        val sign = Md5Hasher().md5(token + "SIGN_SALT_PLACEHOLDER")
        MonitorApi.fetchMqttConfig(
            context!!, sign!!, token.orEmpty(),
            object : JsonResponseValidator<MqttBean?>(context!!, JsonParser()) {
                override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                    (e.message ?: e.toString()).let {
                        mqttLiveData.postValue(Resource.error(it))
                    }
                }

                override fun onSucc(
                    response: Any,
                    extra: String?,
                    extraMsg: String?,
                    id: Int
                ) {
                    mqttLiveData.postValue(Resource.success(response as MqttBean))
                }
            }
        )
    }

    /**
     * The context is stored for the view model's lifetime and both loaders read it.
     */
    fun setContext(context: Context) {
        this.context = context
    }
}
