/*
 * Shows a two-column grid of monitors for one store area, lets the user switch area through a
 * routed picker, and opens live or playback screens for a tapped monitor. At startup the area
 * saved as JSON under "sp_key_area" is restored. Each area change calls requestMonitors, which
 * shows the loading dialog and passes an areaId JSON body to the view model. handleMonitorList
 * hides that dialog, ends pull-to-refresh and refills the one monitors list that the adapter also
 * holds. handleMqttResult caches the MQTT config under "mqtt".
 */
package com.soldalin.home.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter3.MonitorAdapter
import app.base.mvp.BaseViewModelActivity
import app.cache.prefs.CacheFacade
import app.common.mvvm.Resource
import app.databinding.MonitorBaseBinding
import app.dialog5.DialogUtils
import app.home.viewmodel.MonitorViewModel
import app.ui4.LoadingDialog
import loading.LoadingUtils
import log.Logger
import res.LayoutIds
import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.base.bean.MqttBean
import com.google.gson.Gson
import com.soldalin.home.bean.Monitor
import storage.SpHelper
import com.alibaba.fastjson.JSONObject as JsonObject
import router.Router
import java.net.URLEncoder

class MonitorActivity : BaseViewModelActivity<MonitorViewModel>() {
    lateinit var binding: MonitorBaseBinding
    var adapter: MonitorAdapter? = null
    var areaData: AreaBean.AreaData? = null
    var mqttBean: MqttBean? = null
    /**
     * The adapter gets this same list instance, so handleMonitorList clears and refills it in
     * place instead of reassigning it.
     */
    var monitors: MutableList<Monitor> = mutableListOf()
    /**
     * Passed to forResult in ChangeAreaClickListener and matched again in onActivityResult.
     */
    val requestCode= 10001
    /**
     * The dialog is built on first use, from requestMonitors or handleMonitorList.
     */
    private val presenterLazy: Lazy<LoadingDialog> =
        kotlin.lazy { LoadingDialog(this) }
    private val loadingHelper: LoadingDialog
        get() = presenterLazy.value

    override fun getViewModelClass(): Class<MonitorViewModel>
        = MonitorViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        초기화()
    }

    fun 초기화() {
        viewModel?.setContext(context!!)
        binding = DataBindingUtil.setContentView(
            this,
            LayoutIds.activity_monitor
        )
        binding.setListener(ChangeAreaClickListener())
        // Must run after binding is assigned, because restoreArea writes to drawableTextView. It
        // runs before the adapter exists, and handleMonitorList tolerates that through adapter?.
        restoreArea()

        //盒子列表
        adapter = MonitorAdapter(monitors)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager =
            GridLayoutManager(binding.recyclerView.context, 2)
        //下拉刷新当前门店的盒子
        binding.refreshLayout.setOnRefreshListener {
            // With no area there is nothing to load, so the refresh indicator is stopped at once
            // rather than left spinning.
            areaData?.let { requestMonitors(it.code) } ?: binding.refreshLayout.finishRefresh()
        }
        // Replaces the bare area name that restoreArea set with a "门店：" prefixed label.
        if (areaData != null) binding.drawableTextView.text = "门店：" + areaData?.area

        //门店盒子项回调事件
        adapter?.setOnItemClickListener { _, _, position ->
            val status = monitors[position].statusCode
            //在线状态的点击事件
            if (status == 0) {
                //=========================== 跳转播放视频 =========================
                val b = Bundle()

                //启用rtsp且直播地址不为空
                if (monitors[position].rtspEnabled && !monitors[position].rtspLiveStreamUrl.isNullOrEmpty()) {
                    // RTSP playback takes priority when it is enabled and has a URL. The URL is
                    // encoded before it is placed in the bundle for the route.
                    b.putString("url", URLEncoder.encode(monitors[position].rtspLiveStreamUrl))
                    b.putString("title", monitors[position].name)
                    b.putString("image", monitors[position].image)
                    Router.RouteBuilder()
                        .path("app/native/videoRtspPlay")
                        .extras(b)
                        .from(context)
                        .go()
                    return@setOnItemClickListener
                }

                // Fallback path: the non-RTSP player is keyed by rtcKey and deviceCode.
                b.putString("cameraid", monitors[position].rtcKey)
                b.putString("deveiceid", monitors[position].deviceCode)
                Router.RouteBuilder()
                    .path("app/monitorPlay")
                    .extras(b)
                    .from(context)
                    .go()
            } else {
                DialogUtils.showSimpleConfirmDialog(
                    this@MonitorActivity,
                    monitors[position].statusDescription ?: "摄像头已离线",
                    false
                )
            }
        }

        //设备回放事件
        adapter?.setOnItemChildClickListener { _, _, position ->
            if (monitors[position].rtspReplyStreamUrl.isNullOrEmpty()) {
                DialogUtils.showSimpleConfirmDialog(
                    this@MonitorActivity,
                    "暂时无法回放",
                    false
                )
                return@setOnItemChildClickListener
            }

            val b = Bundle()
            b.putString("snapUrl", monitors[position].image)

            val replyUrl = monitors[position].rtspReplyStreamUrl
            val split = replyUrl.split("starttime=")
            split?.also {
                it.getOrNull(0)?.let { url -> b.putString("backUrl", URLEncoder.encode(url)) }
                it.getOrNull(1)?.let { time -> b.putString("formatTime", time) }
            }
            Router.RouteBuilder()
                .path("app/native/videoRtspBackPlay")
                .extras(b)
                .from(context)
                .go()
        }
    }

    /**
     * monitor api 请求参数
     */
    private fun buildAreaParams(area: String): String {
        // Produces a body such as {"areaId":"A01"}.
        val json = JsonObject()
        json.put("areaId", area)
        return json.toJSONString()
    }

    /**
     * 恢复门店信息
     */
    fun restoreArea() {
        binding.drawableTextView.text = "门店选择"
        // A null result means nothing is saved, so areaData keeps its current value and the prompt
        // below is shown.
        val s = SpHelper.getString("sp_key_area",null)
        s?.run {
            areaData = Gson().fromJson(this, AreaBean.AreaData::class.java)
        }
        if (areaData == null) DialogUtils.showShortMessage(this,"请选择门店")
        areaData?.run {
            requestMonitors(code)
            binding.drawableTextView.text = areaData?.area
        }
        // The MQTT config loads whether or not an area was found.
        viewModel?.loadMqttConfig()
    }

    private fun requestMonitors(area: String) {
        LoadingUtils.showLoading(loadingHelper)
        viewModel?.loadMonitors(buildAreaParams(area))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK. Cancelled or other results leave the current area unchanged.
        if (requestCode == this.requestCode && resultCode == -1) {
            if (data == null) return
            // The extra must be an AreaBean.AreaData, otherwise the as cast throws.
            areaData = data.getSerializableExtra("areaInfo") as AreaBean.AreaData
            Logger.log(areaData.toString())
            binding.drawableTextView.text = "门店：" + areaData?.area
            areaData?.let { requestMonitors( it.code ) }
        }
    }


    /**
     * 切换门店
     */
    inner class ChangeAreaClickListener {
        fun onClick(v: View) {
            // Opens the area picker for a result. The chosen area returns through onActivityResult
            // under requestCode.
            Router.RouteBuilder()
                .path("app/changeArea")
                .extras(Bundle().apply { putInt("type", 2) })
                .forResult(requestCode)
                .fromActivity(this@MonitorActivity)
                .go()
        }
    }

    fun handleMonitorList(data: Resource<List<Monitor>?>) {
        // The dialog and the refresh indicator are dismissed on both success and failure.
        LoadingUtils.hideLoading(loadingHelper)
        binding.refreshLayout.finishRefresh()
        if (data.isSuccess) {
            // A success with null data keeps the previous list, and the empty-state check below
            // still runs on it.
            data.data?.let {
                monitors.clear()
                monitors.addAll(it)
                adapter?.notifyDataSetChanged()
            }
            if (monitors.isEmpty()) {
                // An empty list swaps the grid for the header's empty-text view.
                binding.header?.tvEmptyText?.text = "该地区没有绑定星河盒子"
                binding.header?.root?.visibility = View.VISIBLE
                binding.recyclerView?.visibility = View.GONE
            } else {
                binding.header?.root?.visibility = View.GONE
                binding.recyclerView?.visibility = View.VISIBLE
            }
        } else {
            DialogUtils.showWarningMessage(this@MonitorActivity, data.message)
        }
    }

    fun handleMqttResult(data: Resource<MqttBean?>) {
        if (data.isSuccess) {
            mqttBean = data.data
            // The config is cached only when it is non-null.
            mqttBean?.let { CacheFacade.putObject("mqtt", it) }
        } else {
            DialogUtils.showWarningMessage(this@MonitorActivity, data.message)
        }
    }
}
