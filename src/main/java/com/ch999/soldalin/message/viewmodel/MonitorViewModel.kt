package com.ch999.soldalin.message.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.ui2.DeviceIdProvider
import callback2.JsonParser
import com.ch999.soldalin.base.bean.MqttBean
import com.ch999.soldalin.base.database.UserDatabase
import com.ch999.soldalin.base.request.ResultCallback
import com.ch999.soldalin.base.viewmodel.BaseObserverData
import com.ch999.soldalin.base.viewmodel.BaseViewModel
import com.ch999.soldalin.message.activity.MonitorActivity
import com.ch999.soldalin.message.bean.Monitor
import com.ch999.soldalin.message.control.MonitorControl
import okhttp3.Call

/** The older monitor screen's data: the store's cameras and the WebRTC config, through [MonitorControl]. */
class MonitorViewModel : BaseViewModel<MonitorActivity>() {
    private val monitorData = MutableLiveData<BaseObserverData<List<Monitor>>>()
    private val webRtcData = MutableLiveData<BaseObserverData<MqttBean?>>()
    private var mContext: Context? = null

    override fun observeLiveData() {
        mViewInstance?.apply {
            monitorData.observe(this) { setList(it) }
            webRtcData.observe(this) { handleWebRtc(it) }
        }
    }

    fun initViewModel(context: Context) {
        mContext = context
    }

    fun getMonitorList(json: String) {
        MonitorControl.getMonitorList(mContext!!, json, object : ResultCallback<List<Monitor>>(mContext, JsonParser()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                monitorData.value = BaseObserverData.obtainFailData(e)
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                @Suppress("UNCHECKED_CAST")
                monitorData.value = BaseObserverData.obtainSuccData(response as List<Monitor>)
            }
        })
    }

    fun getWebrtcOfferInfo() {
        val context = mContext!!
        val token = UserDatabase.getCurrentUser(context).token.orEmpty()
        MonitorControl.getWebrtcOfferInfo(context, token, DeviceIdProvider.getDeviceId(context), object : ResultCallback<MqttBean>(context, JsonParser()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                webRtcData.value = BaseObserverData.obtainFailData(e)
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                webRtcData.value = BaseObserverData.obtainSuccData(response as? MqttBean)
            }
        })
    }
}
