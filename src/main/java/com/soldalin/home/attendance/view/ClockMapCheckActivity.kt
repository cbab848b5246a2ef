/*
 * Shows the user's position against a configured clock-in area on a map, with the distance to it
 * and whether the user is inside its range. Once location permission is granted, initMap installs
 * a location source, and the location client then delivers fixes to locationListener. The first
 * successful fix loads the area configuration through the view model; showClockInfo then draws the
 * target marker and circle and fits the camera. Each later fix at a new position goes to
 * checkLocation, which refreshes the distance, the address and the user's marker. currentLatLng,
 * targetLatLng, distance and locationInfo are the state these steps share.
 */
package com.soldalin.home.attendance.view

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import attendance.ClockMapCheckViewModel
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.ch999.View.BubbleLayout
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import com.ch999.lib.map.core.data.CameraPosition
import com.ch999.lib.map.core.data.CircleOptions
import com.ch999.lib.map.core.data.LatLng
import com.ch999.lib.map.core.data.LocationBean
import com.ch999.lib.map.core.data.MapConfig
import com.ch999.lib.map.core.data.MapLocationClientOption
import com.ch999.lib.map.core.data.MarkerOptions
import com.ch999.lib.map.core.data.MyLocationStyle
import com.ch999.lib.map.core.interfaces.IMapLocationClient
import com.ch999.lib.map.widget.JiujiMapView
import com.soldalin.home.attendance.model.data.ClockLocationInfoData
import app.common.showErrorIfFailed
import app.databinding.MapBinding
import app.image.CoordinateConverter
import kotlinx.coroutines.launch
import mapapi.LocationListener
import mapapi.LocationSource
import mapapi.Marker
import app.map.MapManagerLoader
import permission.LocationPermissionRequester
import res.ColorIds
import res.LayoutIds
import res.ViewIds
import app.ui2.NightModeUtils
import app.permission.FullScreenAdapter
import app.android.util.DensityUtils
import app.util5.getDoubleOrDefault
import kotlin.math.PI
import kotlin.math.cos

/**
 * 考勤配置地图查询
 * */
@SuppressLint("InflateParams")
class ClockMapCheckActivity : SoldalinBaseActivity() {

    /**
     * Holds the untranslated originalLatLng of the fix last shown or being checked. checkLocation
     * compares new fixes against it, and it positions the user's marker.
     */
    private var currentLatLng: LatLng? = null

    /**
     * Centre of the clock-in area, set only by showClockInfo. While it is null, drawCircle draws
     * nothing and moveCameraToFit centres on the user.
     */
    private var targetLatLng: LatLng? = null

    private val viewModel: ClockMapCheckViewModel by viewModels()

    private var locationInfo: ClockLocationInfoData?= null

    /**
     * Distance in metres reported by the last load or check. moveCameraToFit reads it to choose
     * the bounds padding.
     */
    private var distance: Long = 0

    private lateinit var binding:MapBinding

    /**
     * Decides whether a successful fix loads the configuration (false) or only checks the position
     * (true).
     */
    private var hasLocated: Boolean = false

    /**
     * Listener handed over by the map through LocationSource.activate. It is forwarded a fix only
     * after a check succeeds, so the map's own location display follows checked positions.
     */
    private var locationChangedListener: LocationSource.OnLocationChangedListener?=null

    private var locationMarker: Marker?=null

    /**
     * Failed fixes are dropped, but each fix still hides the loading indicator that activate
     * showed.
     */
    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: LocationBean) {
            hideLoading()
            if(location.isSuc){
                if(hasLocated){
                    checkLocation(location)
                }else{
                    hasLocated = true
                    loadData(location)
                }
            }
        }
    }

    /**
     * Created lazily on first use, which can be activate, onPause or onResume. The qualified
     * this@ClockMapCheckActivity makes the client take the activity's option below rather than
     * reading its own property of the same name.
     */
    private val locationClient: IMapLocationClient by lazy {
        MapManagerLoader.createLocationClient(this).apply {
            setLocationListener(locationListener)
            locationOption = this@ClockMapCheckActivity.locationOption
        }
    }

    private val locationOption: MapLocationClientOption by lazy {
        MapLocationClientOption().apply {
            locationMode = MapLocationClientOption.MapLocationMode.Hight_Accuracy
            isLocationCacheEnable = true
            // 5 * 1000L, that is 5000, the same interval the location style in initMap uses.
            interval = 5 * 1000L
        }
    }

    private fun checkLocation(bean: LocationBean){
        // Several fixes at the same position would otherwise each trigger a server request.
        if(currentLatLng?.lat == bean.originalLatLng.lat && currentLatLng?.lng == bean.originalLatLng.lng){
            return
        }
        // This is stored before the request finishes. If the check fails, the previous position is
        // restored so that a later fix at the same position is checked again.
        val previousLatLng = currentLatLng
        val requestedLatLng = LatLng(bean.originalLatLng.lat, bean.originalLatLng.lng)
        currentLatLng  = requestedLatLng
        // The server receives latLng, while currentLatLng keeps originalLatLng. The two
        // coordinates are used for different purposes.
        val param = mapOf(
            "latitude" to bean.latLng.lat,
            "longitude" to bean.latLng.lng,
            "areaId" to  locationInfo?.areaId
        )
        lifecycleScope.launch{
            var checked = false
            viewModel.checkLocation(param).onSuccess {
                checked = true
                distance = it.distance
                binding.bottomInclude.firstText.text = it.distance.toString() + "米"
                binding.bottomInclude.fourthText.text = if(it.currentAddress.isNullOrEmpty()){
                    bean.address
                }else it.currentAddress
                locationChangedListener?.onLocationChanged(bean.locationExtra)
                drawMarker(it.isRange())
            }
            // The identity check restores the old position only if no newer check has replaced
            // currentLatLng while this request was running.
            if(!checked && currentLatLng === requestedLatLng){
                currentLatLng = previousLatLng
            }
        }
    }

    /**
     * Returns the centre plus four points at clockRange metres north, south, east and west of it.
     * moveCameraToFit uses these so that the whole range fits inside the camera bounds. Example:
     * with a range of 1000 at latitude 30, dLat ≈ 1000 / 6378137 × 180 / π ≈ 0.00898°, and dLon ≈
     * 0.00898 / cos 30° ≈ 0.01037°.
     */
    private fun getRangePoints(lng: LatLng): List<LatLng> {
        return try {
            val points = mutableListOf<LatLng>()

            // 地球半径，单位米
            val earthRadius = 6378137.0
            // 1000.0 is the default passed to getDoubleOrDefault for the range used here.
            val rangeMeter = (locationInfo?.clockRange).getDoubleOrDefault(1000.0)

            // 将中心点纬度从度转换为弧度
            val latRad = lng.lat * PI / 180

            // 计算纬度方向上的偏移
            val dLat = rangeMeter / earthRadius * 180.0 / PI
            // Clamped so that points near a pole stay valid latitudes.
            val lat1 = (lng.lat + dLat).coerceIn(-90.0, 90.0)
            val lat2 = (lng.lat - dLat).coerceIn(-90.0, 90.0)

            // 计算经度方向上的偏移
            val dLon = rangeMeter / (earthRadius * cos(latRad)) * 180.0 / PI
            val lon1 = normalizeLongitude(lng.lng + dLon)
            val lon2 = normalizeLongitude(lng.lng - dLon)

            // 添加中心点
            points.add(lng.copy())
            // 添加四个边界点
            points.add(LatLng(lat1, lng.lng))
            points.add(LatLng(lat2, lng.lng))
            points.add(LatLng(lng.lat, lon1))
            points.add(LatLng(lng.lat, lon2))

            points
        }catch (e:Exception){
            // If any step throws, only the centre is returned. The camera then fits the centre
            // point without the range.
            listOf(lng.copy())
        }

    }

    private fun getMapView(): JiujiMapView {
        return binding.mapView
    }

    /**
     * Both points known: fit bounds built from both centres and their range points, so 10 points
     * in all. With only one point known, the camera centres on that point instead.
     */
    private fun moveCameraToFit() {
       if(targetLatLng == null && currentLatLng == null) return
        if(targetLatLng != null && currentLatLng != null){
            val cameraPosition = CameraPosition(
                null,
                16.0f,
                0f,
                30f
            )
            val list: MutableList<LatLng> = ArrayList()
            list.addAll(getRangePoints(currentLatLng!!))
            list.addAll(getRangePoints(targetLatLng!!))
            cameraPosition.boundLatLng = list
            // A wider padding is used once the two points are more than 2000 m apart. For example,
            // a distance of 2500 gives dp2px(100), and 800 gives dp2px(10).
            cameraPosition.padding = (
                (
                        if (distance > 2000L) {
                            DensityUtils.dp2px(100)
                        } else {
                            DensityUtils.dp2px(10)
                        }
                        ))
            getMapView().moveCamera(cameraPosition)
        }else if(targetLatLng == null){
            val cameraPosition = CameraPosition(
                currentLatLng,
                16.0f,
                0f,
                30f
            )
            getMapView().moveCamera(cameraPosition)
        }else{
            val cameraPosition = CameraPosition(
                targetLatLng,
                16.0f,
                0f,
                30f
            )
            getMapView().moveCamera(cameraPosition)
        }
    }

    /**
     * Wraps the value back into [-180, 180] by adding or subtracting 360 until it fits. For
     * example, 190 becomes -170, and -200 becomes 160.
     */
    private fun normalizeLongitude(longitude: Double): Double {
        var normalized = longitude
        while (normalized > 180) normalized -= 360
        while (normalized < -180) normalized += 360
        return normalized
    }

    /**
     * Runs only after permission is granted. Everything that starts location tracking is wired up
     * here.
     */
    private fun initMap(savedInstanceState: Bundle?) {
        getMapView().onCreate(savedInstanceState)
        getMapView().initMap(MapConfig().apply {
            logoPosition = MapConfig.LogoPosition.LOGO_POSITION_BOTTOM_RIGHT
            logoMargins = intArrayOf(DensityUtils.dp2px(20), DensityUtils.dp2px(10))
        })
        getMapView().setMyLocationStyle(MyLocationStyle().apply {
            myLocationType(1)
            interval(5 * 1000L)
            showMyLocation(false)
        })
        // activate starts the location client and shows loading; the first fix hides it again.
        // deactivate clears the listener, stops the client and destroys it.
        getMapView().setLocationSource(object : LocationSource {
            override fun activate(listener: LocationSource.OnLocationChangedListener?) {
                locationChangedListener = listener
                locationClient.startLocation()
                showLoading()
            }

            override fun deactivate() {
                locationChangedListener = null
                locationClient.stopLocation()
                locationClient.onDestroy()
            }
        })
        // Called last, once the location source whose activate starts tracking is already
        // installed.
        getMapView().setMyLocationEnabled(true)
    }

    private fun initTopBar(){
        binding.iconImage.apply {
            val se =  layoutParams as? ConstraintLayout.LayoutParams
            se?.let {
                // Pushes the back icon below the status bar, because the layout is adjusted for
                // full screen in onCreate.
                it.topMargin = BarUtils.getStatusBarHeight()
                layoutParams = it
            }
            setOnClickListener {
                onBackClicked(it)
            }
        }

        binding.dividerView.background =
            GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    ColorUtils.getColor(ColorIds.topGradientStart),
                    ColorUtils.getColor(ColorIds.topGradientEnd)
                )
            )
    }

    private fun onBackClicked(view: View?) {
        finish()
    }


    /**
     * The configuration query sends the translated latLng of the first fix. The loading indicator
     * stays up until the request finishes, whether it succeeds or fails.
     */
    private fun loadData(bean: LocationBean) {
        val param = mapOf(
            "latitude" to bean.latLng.lat,
            "longitude" to bean.latLng.lng
        )
        lifecycleScope.launch {
            showLoading()
            val result = viewModel.getMapLocationInfo(param)
            var loaded = false
            result
                .onSuccess {
                    loaded = true
                    showClockInfo(bean, it)
                }
            // A failed load lets the next successful fix request the configuration again.
            if(!loaded) hasLocated = false
            result.showErrorIfFailed()
            hideLoading()
        }
    }


    /**
     * Fills each text with "-" when the server value is null or empty. It stores locationInfo
     * first, so later checks send its areaId.
     */
    private fun showClockInfo(locationBean: LocationBean, data:ClockLocationInfoData){
        locationInfo = data
        binding.topInclude.apply {
            secondView.text = if(data.groupName.isNullOrEmpty()) "-" else data.groupName
            firstView.text = if(data.areaAddress.isNullOrEmpty()) "-" else data.areaAddress
            thirdView.text = if(data.rangeTxt.isNullOrEmpty()) "-" else data.rangeTxt
        }
        binding.bottomInclude.apply {
            secondText.text = if(data.areaAddress.isNullOrEmpty()) "-" else data.areaAddress
            fourthText.text = if(data.currentAddress.isNullOrEmpty()) "-" else data.currentAddress
            firstText.text = data.distance.toString() + "米"
            thirdText.text = if(data.tips.isNullOrEmpty()) "-" else data.tips
        }
        distance = data.distance
        // The user's position is taken from originalLatLng, the same coordinate checkLocation
        // compares against.
        currentLatLng = LatLng(locationBean.originalLatLng.lat, locationBean.originalLatLng.lng)
        // Missing coordinates default to 0.0 before conversion with CoordinateConverter.wgsToGcj.
        targetLatLng = CoordinateConverter.wgsToGcj(data.latitude.getDoubleOrDefault(0.0),  data.longitude.getDoubleOrDefault(0.0))
        drawCircle(data.clockRange.getDoubleOrDefault(0.0))
        drawMarker(data.isRange)
        moveCameraToFit()
        // The footer becomes visible only after the first configuration has been shown.
        binding.footerLayout.visibility = View.VISIBLE
    }

    @SuppressLint("MissingInflatedId")
    private fun drawMarker(inRange: Boolean){
        currentLatLng?.let {
            locationMarker?.remove()
            val view = LayoutInflater.from(this)
                .inflate(LayoutIds.currentLocationMarker, null)
            view.findViewById<BubbleLayout>(ViewIds.outOfRangeBubble)?.visibility =
                if (!inRange) View.VISIBLE else View.GONE

            val markerOptions = MarkerOptions(it).zIndex(1)
                .anchor(0.5f, 0.5f)
            locationMarker = getMapView().addMarker(markerOptions.icon(view))
        }

    }


    /**
     * A radius of 0 or less skips the circle, but the target marker is still added and its info
     * window is opened.
     */
    private fun drawCircle(radius: Double){
        targetLatLng?.let { latLng->
            if(radius > 0){
                val circleOption = CircleOptions()
                    .center(latLng)
                    .fillColor(ColorUtils.getColor(ColorIds.cl_blue_10))
                    .radius(radius)
                    .zIndex(1)
                // This circle is never removed. That is fine because showClockInfo runs only once,
                // guarded by hasLocated.
                getMapView().addCircle(circleOption)
            }
            val view = LayoutInflater.from(this)

                .inflate(LayoutIds.targetLocationMarker, null)
            val markerOptions = MarkerOptions(latLng).zIndex(1)
            getMapView().addMarker(markerOptions.icon(view).draggable(false)).showInfoWindow()
        }

    }

    /**
     * The map is set up only if every requested location permission is granted. Otherwise only the
     * denial tip is shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTopBar()
        FullScreenAdapter.adjustViewForFullScreen(this, null, !NightModeUtils.isNightModeActive(this))
        //动态请求权限
        LocationPermissionRequester.requestPermissions(
            this,
            null,
            null,
            false,
            null
        ) { allGranted, _, _ ->
            if (allGranted) {
               initMap(savedInstanceState)
            } else {
                //未授权
                LocationPermissionRequester.showPermissionDeniedTip(this)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        getMapView().onDestroy()
    }

    override fun onPause() {
        super.onPause()
        getMapView().onPause()
        // Stops fixes from reaching the UI while paused. onResume registers the same listener
        // again.
        locationClient.unRegisterLocationListener()
    }

    override fun onResume() {
        super.onResume()
        getMapView().onResume()
        locationClient.setLocationListener(locationListener)
    }
}
