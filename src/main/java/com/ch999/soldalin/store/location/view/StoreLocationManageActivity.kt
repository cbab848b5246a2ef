package com.ch999.soldalin.store.location.view

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.map.MapManagerLoader
import app.res3.ToastHelper
import com.alibaba.fastjson.JSONObject
import com.ch999.lib.map.core.data.LocationBean
import com.ch999.lib.map.core.interfaces.IMapLocationClient
import com.ch999.soldalin.R
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import com.ch999.soldalin.store.location.model.bean.LocationDistanceData
import com.ch999.soldalin.store.location.model.bean.StoreLocationInfo
import com.ch999.soldalin.store.location.model.repository.StoreLocationRepository
import mapapi.LocationListener

/**
 * Store location management (route "app/native/storeLocationManage?areaCode=&areaId="): shows the
 * store's saved position, locates the device, shows how far the device is from the store, and
 * submits the device position as the store's.
 */
class StoreLocationManageActivity : SoldalinBaseActivity() {

    private val repository = StoreLocationRepository()
    private val storeInfoLiveData = MutableLiveData<Result<StoreLocationInfo>>()
    private val distanceLiveData = MutableLiveData<Result<LocationDistanceData>>()
    private val submitLiveData = MutableLiveData<Result<Any>>()

    private val areaCode by lazy { intent.getStringExtra("areaCode").orEmpty() }
    private val areaId by lazy { intent.getStringExtra("areaId") }

    private var locationClient: IMapLocationClient? = null
    private var deviceLocation: LocationBean? = null
    private var storeInfo: StoreLocationInfo? = null

    private lateinit var tvStoreName: TextView
    private lateinit var tvStoreAddress: TextView
    private lateinit var tvStoreLocation: TextView
    private lateinit var tvDeviceLocation: TextView
    private lateinit var tvDistance: TextView
    private lateinit var btnSubmit: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_location_manage)
        tvStoreName = findViewById(R.id.tv_store_name)
        tvStoreAddress = findViewById(R.id.tv_store_address)
        tvStoreLocation = findViewById(R.id.tv_store_location)
        tvDeviceLocation = findViewById(R.id.tv_device_location)
        tvDistance = findViewById(R.id.tv_distance)
        btnSubmit = findViewById(R.id.btn_submit)
        findViewById<Button>(R.id.btn_locate).setOnClickListener { locate() }
        btnSubmit.setOnClickListener { submit() }
        observeData()
        repository.getStoreInfo(areaCode, areaId, storeInfoLiveData)
    }

    override fun onDestroy() {
        locationClient?.stopLocation()
        super.onDestroy()
    }

    private fun observeData() {
        storeInfoLiveData.observe(this) { result ->
            result.onSuccess { info ->
                storeInfo = info
                tvStoreName.text = info.areaName.orEmpty()
                tvStoreAddress.text = info.companyAddress.orEmpty()
                tvStoreLocation.text = if (info.latitude.isNullOrEmpty() || info.longitude.isNullOrEmpty()) {
                    "门店位置：未设置"
                } else {
                    "门店位置：${info.location.orEmpty()}（${info.latitude}, ${info.longitude}）"
                }
            }
            result.onFailure { ToastHelper.show(it.message ?: "门店信息获取失败") }
        }
        distanceLiveData.observe(this) { result ->
            result.onSuccess { data ->
                tvDistance.text = listOfNotNull(
                    data.distance?.let { "距门店 $it" }, data.tip, data.question
                ).joinToString("\n")
            }
            result.onFailure { tvDistance.text = it.message.orEmpty() }
        }
        submitLiveData.observe(this) { result ->
            result.onSuccess {
                ToastHelper.show("门店位置已提交")
                repository.getStoreInfo(areaCode, areaId, storeInfoLiveData)
            }
            result.onFailure { ToastHelper.show(it.message ?: "提交失败") }
        }
    }

    private fun locate() {
        MapManagerLoader.initMapSdk(this)
        val client = locationClient ?: MapManagerLoader.createLocationClient(this).also { locationClient = it }
        client.locationOption.isOnceLocation = true
        client.locate(object : LocationListener {
            override fun onLocationChanged(location: LocationBean) {
                if (!location.isSuc) {
                    ToastHelper.show(location.errorMsg.ifEmpty { "定位失败" })
                    return
                }
                deviceLocation = location
                btnSubmit.isEnabled = true
                tvDeviceLocation.text = "当前位置：${location.address}（${location.latLng.lat}, ${location.latLng.lng}）"
                repository.getLocationDistance(
                    areaCode, areaId,
                    location.latLng.lat.toString(), location.latLng.lng.toString(),
                    distanceLiveData
                )
            }
        })
    }

    private fun submit() {
        val location = deviceLocation ?: return
        val body = JSONObject().apply {
            put("areaCode", areaCode)
            put("areaId", areaId ?: storeInfo?.areaId)
            put("latitude", location.latLng.lat.toString())
            put("longitude", location.latLng.lng.toString())
            put("location", location.address)
        }
        repository.submitLocation(body, submitLiveData)
    }
}
