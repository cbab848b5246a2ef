/*
 * Supplies watermark location data in two ways: continuous positioning through a map location
 * client, and a picker screen launched through an activity-result contract. finish() builds and
 * starts the client once. Each fix becomes a success or failure WatermarkLocationData for the
 * callback, and cancel() tears the client down. Because the helper is bound to the activity
 * lifecycle, destroying the activity also stops positioning.
 */
package com.ch999.lib.view.watermark.map

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import app.map.MapManagerLoader
import app.watermark.WatermarkLog
import com.ch999.lib.helper.BaseLifecycleHelper
import com.ch999.lib.map.core.data.LocationBean
import com.ch999.lib.map.core.data.MapLocationClientOption
import com.ch999.lib.map.core.interfaces.IMapLocationClient
import com.ch999.lib.view.watermark.map.view.WatermarkChooseLocationActivity
import mapapi.LocationListener
import resources.pairs.LocationPicker
import resources.pairs.WatermarkLocationData
import com.ch999.lib.view.watermark.map.view.WatermarkChooseLocationHelper.Companion.getLocationExtra
import com.ch999.lib.view.watermark.map.view.WatermarkChooseLocationHelper.Companion.putLocationExtra

internal class WatermarkJiujiMapProvider(
    private val activity: AppCompatActivity,
    private val callback: (WatermarkLocationData) -> Unit,
) : BaseLifecycleHelper(activity), LocationPicker, LocationListener {

    private var locationClient: IMapLocationClient? = null

    override fun finish() {
        // The null check keeps repeated calls from creating a second client or restarting one that
        // is already running.
        if (locationClient == null) {
            locationClient = MapManagerLoader.createLocationClient(activity).apply {
                locationOption = MapLocationClientOption().apply {
                    locationMode = MapLocationClientOption.MapLocationMode.Hight_Accuracy  //设置定位模式
                    isGpsFirst = false
                    httpTimeOut = 15000
                    // With isOnceLocation false, the client keeps reporting about every 5000 ms,
                    // so the callback can fire many times until cancel() runs.
                    interval = 5000     //设置定位间隔
                    isNeedAddress = false  //设置是否返回逆地址信息
                    isOnceLocation = false  //配置是否单次定位
                    isLocationCacheEnable = true //设置是否使用定位缓存
                }
                setLocationListener(this@WatermarkJiujiMapProvider)
            }
            locationClient?.startLocation()
        }
    }

    override fun registerLauncher(
        activity: ComponentActivity,
        callback: ActivityResultCallback<WatermarkLocationData?>
    ): ActivityResultLauncher<WatermarkLocationData?> {
        return activity.registerForActivityResult(
            LocationPickerContract(),
            callback
        )
    }

    override fun cancel() {
        locationClient?.apply {
            stopLocation()
            onDestroy()
            // Clearing the reference lets a later finish() build a fresh client instead of reusing
            // the destroyed one.
            locationClient = null
        }
    }

    override fun onLocationChanged(location: LocationBean) {
        WatermarkLog.logDebug("onLocationChanged ${location}")
        // Only a successful fix carries an address and coordinates; any other result is reported
        // as a failure with a fixed message.
        if (location.isSuc) {
            callback(
                WatermarkLocationData.success(
                    location.address,
                    location.latLng.lat,
                    location.latLng.lng
                )
            )
        } else {
            callback(WatermarkLocationData.failure("定位失败"))
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Ensures updates stop and the client is released when the owner is destroyed.
        cancel()
    }

    /**
     * Carries optional location data into the picker screen as an intent extra and reads it back
     * out from the result.
     */
    internal class LocationPickerContract : ActivityResultContract<WatermarkLocationData?, WatermarkLocationData?>() {
        override fun createIntent(context: Context, input: WatermarkLocationData?): Intent {
            return Intent(context, WatermarkChooseLocationActivity::class.java).apply {
                putLocationExtra(input)
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): WatermarkLocationData? {
            // A missing intent, or any result code other than RESULT_OK such as a back press,
            // gives null.
            return if (intent == null) null
            else when (resultCode) {
                Activity.RESULT_OK -> intent.getLocationExtra()
                else -> null
            }
        }
    }
}
