/*
 * Runs the main screen's startup requests and sends each result either to LiveData that the
 * activity observes or to local caches. loadData ties three private LiveData to the activity:
 * unread-config and login results go to its handlers, and a watermark result triggers its
 * loadUserData. attachContext must come before any request that reads context, because those
 * requests dereference it with !! and would throw. Attendance and system-ready fetches are handed
 * to repositories that post into the public LiveData. MQTT, watermark and area results are cached,
 * and the area is also broadcast on the bus.
 */
package app.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.base.network.OaApi
import app.bus.MainThreadBus
import app.bus.Message2
import app.cache.prefs.CacheFacade
import app.common.JsonResponseValidator
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import app.net.callback.NoOpCallback
import app.oa.api.UserAccountApi
import app.cache2.Md5Hasher
import app.sydezo.MonitorApi
import callback2.JsonParser
import com.ch999.soldalin.base.bean.CurrentAreaResultBean
import com.ch999.soldalin.base.bean.LoginBean
import com.ch999.soldalin.base.bean.MqttBean
import com.ch999.soldalin.base.bean.UnReadConfigBean
import com.ch999.soldalin.base.bean.WaterMarkConfigBean
import com.ch999.soldalin.base.database.UserDatabase
import com.ch999.soldalin.user.bean.SystemReadyData
import com.ch999.soldalin.view.activity.MainActivity
import com.google.gson.Gson
import com.soldalin.home.attendance.model.data.AttendanceStatusData
import com.soldalin.home.attendance.model.repository.AttendanceRepository
import okhttp3.Call
import storage.SpHelper
import app.calling.ui.Logger2
import repository.SystemReadyRepository

class MainViewModel : BaseViewModel<MainActivity>() {
    private var unReadConfigLiveData: MutableLiveData<Resource<UnReadConfigBean>> = MutableLiveData()
    private val loginLiveData: MutableLiveData<Resource<LoginBean>> = MutableLiveData()
    /**
     * Only a success is ever posted here, so loadUserData runs only after a watermark load
     * succeeds.
     */
    private val waterMarkLiveData = MutableLiveData<Result<WaterMarkConfigBean>>()

    var systemReadyLiveData = MutableLiveData<Result<SystemReadyData>>()
        private set

    /**
     * SystemReadyRepository is created on first access to systemReadyRepository.
     */
    private val repositoryLazy = lazy { SystemReadyRepository() }
    val systemReadyRepository: SystemReadyRepository get() = repositoryLazy.value

    val attendanceStatusLiveData = MutableLiveData<Result<AttendanceStatusData>>()
    private val attendanceRepository = AttendanceRepository()

    override fun loadData() {
        // With no view attached, nothing is observed. The activity is the lifecycle owner, so a
        // value set before this point is still delivered once the activity becomes active.
        view?.apply {
            unReadConfigLiveData.observe(this) {
                onUnreadConfigResult(it)
            }
            loginLiveData.observe(this) {
                onLoginResult(it)
            }
            waterMarkLiveData.observe(this) {
                loadUserData()
            }
        }
    }

    fun requestMqtt() {
        val token = UserDatabase.getCurrentUser(context!!).token
        // The sign is the MD5 of the token followed by a fixed suffix, and it is sent together
        // with the token.
        val sign = Md5Hasher().md5("${token}YOUR_SIGN_SALT")
        MonitorApi.fetchMqttConfig(context!!, sign, token.orEmpty(), object :
            JsonResponseValidator<MqttBean?>(context!!, JsonParser()) {
            override fun onSucc(
                response: Any,
                extra: String?,
                extraMsg: String?,
                id: Int
            ) {
                // The safe cast means a null or other-typed response caches nothing and keeps any
                // earlier "mqtt" entry.
                val bean = response as? MqttBean
                if (null != bean) {
                    CacheFacade.putObject("mqtt", bean)
                }
            }

            // Failures are ignored, so any earlier cached MQTT config stays in place.
            override fun onError(call: Call, e: java.lang.Exception, id: Int) {

            }
        })
    }
    /**
     * 获取考勤状态信息，将结果存入 [attendanceStatusLiveData]
     */
    fun fetchAttendanceStatus() {
        attendanceRepository.getAttendanceStatus(attendanceStatusLiveData)
    }

    fun requestLogin(refresh: Boolean) {
        // With no stored mobile, an empty string is sent.
        val mobile = SpHelper.getString("sp_key_mobile", "").orEmpty()
        UserAccountApi.loadTenantConfig(
            refresh,
            context!!,
            mobile,
            object :
                JsonResponseValidator<LoginBean>(context, JsonParser()) {
                override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                    // An error without a message posts its string form, so the observer still
                    // hears of it.
                    (e.message ?: e.toString()).let {
                        loginLiveData.value = Resource.error(it)
                    }
                }

                override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                    // This hard cast throws if the response is not a LoginBean; requestMqtt uses a
                    // safe cast instead.
                    val data = response as LoginBean
                    loginLiveData.value = Resource.success(data)
                }
            })
    }

    /**
     * Set by attachContext and read by every request here except the watermark, attendance and
     * system-ready loads.
     */
    private var context: Context? = null

    fun attachContext(context: Context) {
        this.context = context
    }

    fun requestUnReadConfig() {
        OaApi.fetchUnreadConfig(context!!, object :
            JsonResponseValidator<UnReadConfigBean?>(context, JsonParser()) {
            override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                // As with login, a failure without a message posts its string form.
                (e.message ?: e.toString()).let {
                    unReadConfigLiveData.value = Resource.error(it)
                }
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                val data = response as UnReadConfigBean
                unReadConfigLiveData.value = Resource.success(data)
            }
        })
    }

    fun loadWaterMarkConfig() {
        // onError only defers to the base callback, so a failure leaves waterMarkLiveData
        // unchanged and loadUserData is not triggered.
        UserAccountApi.loadWaterMarkConfig(object : NoOpCallback<WaterMarkConfigBean>() {

            override fun onSuccess(result: WaterMarkConfigBean) {
                // The config is cached before the LiveData fires, so it is already stored when the
                // observer runs.
                CacheFacade.putObject("sp_key_water_mark_config", result)
                waterMarkLiveData.value = Result.success(result)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }

    fun loadSystemReady() {
        systemReadyRepository.fetchSystemReady(systemReadyLiveData)
    }

    /**
     * 请求默认区域
     */
    fun requestDefaultArea() {
        OaApi.setDefaultArea(context!!, "", object :
            JsonResponseValidator<CurrentAreaResultBean?>(context, JsonParser()) {
            override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                Logger2.error("getDefaultAreaFail:" + e.localizedMessage)
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                val data = response as CurrentAreaResultBean
                // TextUtils.isEmpty is true for null, so a missing currentArea or an empty or null
                // area stores and broadcasts nothing.
                if (!TextUtils.isEmpty(data.currentArea?.area)) {
                    // The whole currentArea object is saved as JSON, not just its area text.
                    SpHelper.putString(
                        "sp_key_area",
                        Gson().toJson(data.currentArea)
                    )
                    // 广播当前区域
                    val message = Message2()
                    message.setCode(10009)
                    message.setPayload(data.currentArea)
                    // The bus receives the current area object as payload under code 10009.
                    MainThreadBus.getInstance().dispatch(message)
                }


            }
        })
    }

    fun requestDeviceRegistration() {
        // Both the result and any failure are ignored.
        OaApi.verifyPasswordStatus(context!!, object :
            JsonResponseValidator<Any>(context, JsonParser()) {
            override fun onError(call: Call, e: java.lang.Exception, id: Int) {
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
            }
        })
    }

}
