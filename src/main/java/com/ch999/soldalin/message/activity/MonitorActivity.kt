/*
 * Screen that shows the monitors of the selected store in a two-column grid and routes to
 * app/monitorPlay with the keys of a tapped monitor. On start, the selected store is read as JSON
 * from SpHelper under sp_key_area. It can be changed through a routed picker whose result returns
 * in onActivityResult and is saved back under the same key. Each store change or pull-to-refresh
 * sends the store code as JSON to the ViewModel's getMonitorList, and setList puts the returned
 * monitors into the list shared with the adapter. getWebrtcOfferInfo is requested once at start,
 * and handleWebRtc caches an MqttBean result.
 */
package com.ch999.soldalin.message.activity

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.ch999.commonUI.CustomMsgDialog
import com.ch999.commonUI.toolbar.CustomToolBar
import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.base.bean.MqttBean
import com.ch999.soldalin.base.service.MqttService
import com.ch999.soldalin.base.vew.activity.BaseAACActivity
import com.ch999.soldalin.base.viewmodel.BaseObserverData
import com.ch999.soldalin.message.R
import com.ch999.soldalin.message.adapter.MonitorAdapter
import com.ch999.soldalin.message.bean.Monitor
import com.ch999.soldalin.message.databinding.ActivityMonitorBinding
import com.ch999.soldalin.message.viewmodel.MonitorViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.js.custom.widget.DrawableTextView
import app.cache.prefs.CacheFacade
import router.Router
import com.gardevex.mylib.Tools.Logs
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import storage.SpHelper
import java.io.Serializable

class MonitorActivity : BaseAACActivity<MonitorViewModel>() {
    private var binding: ActivityMonitorBinding? = null
    /**
     * Created once and handed to the adapter; setList clears and refills this same object rather
     * than reassigning it, and item clicks index into it.
     */
    private var list: MutableList<Monitor>? = ArrayList()
    private var mAdapter: MonitorAdapter? = null
    private var service: MqttService? = null
    /**
     * Selected store; null until one is restored from SpHelper or picked, and while null no
     * monitor list is requested.
     */
    private var areaInfo: AreaBean.AreaData? = null
    private var mqttBean: MqttBean? = null
    /**
     * Request code that ties the changeArea route to the matching branch in onActivityResult.
     */
    private val CHANGE_AREA = 10001
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        val mViewModel = mViewModel
        // The ViewModel is set up first because initData, called below, already issues requests
        // through it.
        mViewModel?.initViewModel(context!!)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_monitor)
        binding!!.event = EventHandler()
        setSupportActionBar(findViewById<CustomToolBar>(R.id.toolbar))
        // initData runs before the adapter exists; any result that arrives this early still lands
        // in list, which the adapter below is built on.
        initData()
        mAdapter = MonitorAdapter(list!!)
        val recycleView: RecyclerView? = findViewById(R.id.recycleView)
        if(recycleView != null){
            recycleView.adapter = mAdapter
            recycleView.layoutManager = GridLayoutManager(recycleView.context,2)
        }
        findViewById<SmartRefreshLayout>(R.id.srl_refresh).setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                // Without a selected store there is nothing to reload.
                if (areaInfo != null) loadData(areaInfo!!.code)
            }
        })
        if (areaInfo != null) findViewById<DrawableTextView>(R.id.tv_monitor_store)
            .setText(areaInfo!!.area)
        mAdapter?.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // position indexes the list shared with the adapter; a null monitor puts null
                // values into both extras.
                val monitor: Monitor? = list?.get(position)
                val bundle = Bundle()
                bundle.putString("cameraid", monitor?.rtcKey)
                bundle.putString("deveiceid", monitor?.deviceCode)
                Router.RouteBuilder().path("app/monitorPlay").extras(bundle).from(context).go()
            }
        })
    }

    private fun initData() {
        CacheFacade.putObject("wxtopic", "")
        // Placeholder label, replaced below when a saved store exists.
        findViewById<DrawableTextView>(R.id.tv_monitor_store).setText("门店选择")
        val areaJson =
            SpHelper.getString("sp_key_area", null)
        if (areaJson != null) areaInfo =
            Gson().fromJson(areaJson, AreaBean.AreaData::class.java)
        // No saved store, or JSON that parses to null, so the user is asked to choose one.
        if (areaInfo == null) CustomMsgDialog.showToastDilaog(this, "请选择门店")
        if (areaInfo != null) {
            loadData(areaInfo?.code)
            findViewById<DrawableTextView>(R.id.tv_monitor_store).setText(areaInfo?.area)
        }
        val mViewModel = mViewModel
        // Requested whether or not a store is selected.
        mViewModel?.getWebrtcOfferInfo()
    }

    private fun bindService() {
        val intent = Intent(this, MqttService::class.java)
        bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE)
    }

    var mServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val binder = service as MqttService.MyBinder
            // Keeps the MqttService taken from the binder; it stays null until a connection is
            // made.
            this@MonitorActivity.service = binder.getService()
        }

        override fun onServiceDisconnected(name: ComponentName) {}
    }

    private fun loadData(code: String?) {
        val mViewModel = mViewModel
        mViewModel?.getMonitorList(getRequestJsonStr(code))
    }

    fun setList(data: BaseObserverData<List<Monitor>>) {
        // Both indicators are finished before the success check, so the spinner stops even when
        // the request failed.
        findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMore()
        // On failure or a null payload the previously shown monitors stay as they are.
        if (data.isSucc) {
            if(data.data != null) {
                list?.clear()
                list?.addAll(data.data!!)
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    fun handleWebRtc(data: BaseObserverData<MqttBean?>) {
        if (data.isSucc) {
            mqttBean = data.data

            // Cached under "mqtt" only when present; a failed result leaves mqttBean unchanged.
            if (mqttBean != null) CacheFacade.putObject("mqtt", mqttBean as Serializable)

        }
    }

    /**
     * Builds the request body; for example, areaId "12" gives {"areaId":"12"}.
     */
    private fun getRequestJsonStr(areaId: String?): String {
        val jsonObject = JSONObject()
        jsonObject["areaId"] = areaId
        return jsonObject.toJSONString()
    }

    /**
     * Bound to the layout as the binding's event variable in initView.
     */
    inner class EventHandler {
        fun changeAreaClick(v: View) {
            // Opens the store picker for a result; the chosen store comes back in onActivityResult
            // with CHANGE_AREA.
            Router.RouteBuilder().path("app/changeArea").requestCode(CHANGE_AREA).fromActivity(this@MonitorActivity as Activity ).go()
        }
    }

    override fun getViewModelClass(): Class<MonitorViewModel> {
        return MonitorViewModel::class.java
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, cancelled picks and results without an intent are ignored.
        if(requestCode == this.CHANGE_AREA && resultCode == RESULT_OK){
            data?.let {
                areaInfo = it.getSerializableExtra("areaInfo") as AreaBean.AreaData
                Logs.Info(areaInfo.toString())
                findViewById<DrawableTextView>(R.id.tv_monitor_store).setText(areaInfo?.area)
                // Saved under the key that initData reads, so the choice is restored on the next
                // start.
                SpHelper.putString("sp_key_area", Gson().toJson(areaInfo))
                areaInfo?.let {
                    loadData(areaInfo?.code)
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
