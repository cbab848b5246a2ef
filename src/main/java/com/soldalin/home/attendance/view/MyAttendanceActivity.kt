/*
 * Runs the attendance screen and carries a clock-in from the button press to the submitted record.
 * After onResume fetches the user's attendance data, the location helper in `picker` is started.
 * Each accepted fix is sent to the view model, whose location result gives the address and whether
 * the user is in range; that result decides `clockType`. Tapping the clock button goes through
 * `clockIn`, `performClock` and, when needed, a photo or the remark dialog, and then reaches
 * `startClockLocation`. A fresh fix from there fires `altitudeCallback`, which calls
 * `submitClock`. The per-attempt fields `clockId`, `remark`, `uploadedFile` and `clockFile` are
 * shared along this path, and `clockIn` resets the first three.
 */
package com.soldalin.home.attendance.view

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import attendance.MyAttendancePresenter
import app.base.mvp.BaseViewModelActivity
import camera2.CaptureLauncher
import app.upload2.ClockTakePhotoHelper
import app.upload2.WorkClockRecyclerBinder
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.GsonUtils
import com.ch999.baseres.permission.PermissionDescBean
import com.ch999.soldalin.base.bean.SingleChooseDialogBean
import com.ch999.soldalin.base.helper.NetworkStateChangedHelper
import com.ch999.lib.map.core.data.LatLng
import com.ch999.upload.library.FileUploadResult
import com.soldalin.home.attendance.model.data.AttendanceResultData
import com.soldalin.home.attendance.model.data.ClockLocationData
import com.soldalin.home.attendance.model.data.MyAttendanceData
import com.soldalin.home.attendance.view.widget.ClockInDialogFragment
import com.soldalin.home.bean.AttendanceLocationData
import com.soldalin.home.bean.ClockFileData
import com.soldalin.home.helper.TemporaryHelper
import app.core.LocationUtil
import core.PermissionHelper
import app.core.WatermarkCameraHelper
import app.databinding.HomeLayoutBinding
import dialog.DefaultDialogHelper
import app.util6.showMessageToast
import app.image.ImageLoader
import app.loading.ProgressDialogController
import app.bindings.AttendanceLocationHelper
import upload.picker.PictureResultHandler
import res.R
import router.Router
import app.permission.StatusBarHelper
import app.res3.ToastHelper
import app.ui2.WifiInfoHelper
import app.ui2.NightModeUtils
import app.ui2.NightModeUtils.applyDarkAlpha
import app.upgrade.UpgradeManager
import app.util5.DialogUtils as DialogUtils2
import app.util5.dpToPx
import app.util5.dpToPxF
import androidx.core.content.ContextCompat
import app.util5.getInt
import app.util4.PageRouter
import app.ui4.DialogUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class MyAttendanceActivity : BaseViewModelActivity<MyAttendancePresenter>() {
    /**
     * Lazily created blocking loading dialog; shown before locating, uploading or submitting and
     * dismissed by the location result callback, upload failure and the attendance result
     * observer.
     */
    private val controller by lazy { ProgressDialogController(this) }
    /**
     * Shared by the uploader and the clock-in dialog, which receives it as its `photoPicker`.
     */
    private val fileHelper = WatermarkCameraHelper(this)
    /**
     * Handed to the uploader as its `faceCaptureHelper`.
     */
    private val locationProvider = CaptureLauncher.createFor(this)
    /**
     * Built lazily because it captures `this` and `binding`; its retry callback re-runs
     * `performClock` with the current `clockType`.
     */
    private val uploader by lazy {
        ClockTakePhotoHelper(
            activity = this,
            watermarkCameraHelper = fileHelper,
            faceCaptureHelper = locationProvider,
            retryCallback = { performClock() },
            loadShowCallback = { show ->
                val lottieView = binding!!.loadingView
                if (show) {
                    // Showing the loading view also starts its animation.
                    lottieView.visibility = View.VISIBLE
                    lottieView.playAnimation()
                } else {
                    // Hiding the view also cancels the animation, so it does not keep playing
                    // while gone.
                    lottieView.visibility = View.GONE
                    lottieView.cancelAnimation()
                }
            })
    }
    /**
     * While false, the location result callback drops new fixes, so no location request is made
     * for a paused screen.
     */
    private var isResumed: Boolean = false
    private var binding: HomeLayoutBinding? = null
    /**
     * Null until the first successful fetch; `updateClockView` does nothing until it is set.
     */
    private var data: MyAttendanceData? = null
    /**
     * Last permission snapshot; it is null before the first `refreshPermissions`, so the first
     * resume never counts as a change.
     */
    private var permissionStates: Map<String, Boolean>? = null
    /**
     * True while a fresh fix is awaited. It forces the next fix to be sent even if its coordinates
     * are unchanged, and it stops the data observer from sending a stale location.
     */
    private var locating: Boolean = false
    /**
     * Values handled here: 1 and 3 are location clocking, 2 is scan clocking and 4 is out of range
     * (field photo). The location result switches between 4 and `defaultClockType`.
     */
    private var clockType: Int = 1
    /**
     * The group's configured type, with 0 mapped to 1 in `applyData`; it is restored whenever the
     * location result reports the user in range.
     */
    private var defaultClockType: Int = 1
    private var isOuterClock: Boolean = false
    private var hasGroup: Boolean = false
    /**
     * Null for a new clock. It holds a record's id when the user updates an existing entry from
     * the clock list.
     */
    private var clockId: String? = null
    /**
     * Set by a failed fix or a failed location query. While true, `clockIn` shows a dialog instead
     * of clocking, and `updateClockView` shows a failure hint.
     */
    private var locationFailed: Boolean = false
    /**
     * Lets the network-change callback re-query only when the last fix succeeded.
     */
    private var locationSuccess = false
    /**
     * True by default. It is set false only after the user accepts an early-clock warning, and
     * `submitClock` sends it once and then sets it back to true.
     */
    private var stopEarlyClock = true
    /**
     * Photo attached to the submission as "files". It comes from the dialog upload or the photo
     * helper's result and is cleared at the start of each `clockIn`.
     */
    private var uploadedFile: FileUploadResult? = null
    private var remark: String? = null
    private var altitude: Double? = null
    private var currentLocation: LatLng? = null
    /**
     * Time of the last accepted or confirmed fix; `altitudeCallback` uses it to decide whether
     * `currentLocation` is still fresh enough.
     */
    private var lastLocationTime: Long = 0
    /**
     * Supplies `verifyType` and `verifyImageUrl` to the submission.
     */
    private var clockFile: ClockFileData? = null
    /**
     * When the network state changes and the last fix succeeded, the same coordinates are sent
     * again so the address and range are refreshed.
     */
    private val networkHelper = NetworkStateChangedHelper(this) {
        if (locationSuccess) {
            requestLocationUpdate()
        }
    }.apply { onFinish() }
    /**
     * When the dialog returns, the remark is stored first. With no photo, locating starts at once;
     * with a photo, the photo is uploaded and the upload success observer then calls
     * `startClockLocation`, so both paths submit through `picker`.
     */
    private val clockInDialog: ClockInDialogFragment by lazy {
        ClockInDialogFragment().apply {
            photoPicker = fileHelper
            onResultCallback = { remark, file ->
                this@MyAttendanceActivity.remark = remark
                if (file == null) {
                    startClockLocation()
                } else {
                    viewModel?.uploadFile(Uri.parse(file.filePath))
                }
            }
        }
    }
    private val picker by lazy {
        AttendanceLocationHelper(this).apply {
            // The footer, which presumably holds the permission prompt, is shown only when
            // permission is refused; on success the locating state is shown.
            permissionCallback = { success ->
                permissionStates = getPermissionStates()
                binding!!.footerView.visibility = if (!success) View.VISIBLE else View.GONE
                if (success) {
                    showLocating()
                }
            }
            // Three outcomes. A failed fix marks the failure. A fix that is needed (a relocation
            // was requested, there is no earlier fix, or the coordinates moved) is stored and sent
            // to the view model. A repeat fix, for example (30.1, 120.2) again, only refreshes
            // `lastLocationTime` and sends no request.
            resultCallback = cb@{ latLng, message ->
                this@MyAttendanceActivity.locationSuccess = latLng != null
                controller.dismissLoading()
                if (latLng == null) {
                    this@MyAttendanceActivity.locationFailed = true
                    this@MyAttendanceActivity.currentLocation = null
                    updateClockView()
                    // The server-side message is only known on failure, so the hint includes it
                    // when present; `updateClockView` has already set the generic text.
                    if (message != null) {
                        binding!!.hintView.text =
                            "获取定位失败($message)，请尝试移动位置、退出、更换Wi-Fi网络或重启手机后再试!"
                    }
                    locating = false
                } else if (locating || currentLocation == null || currentLocation!!.lat != latLng.lat || currentLocation!!.lng != latLng.lng) {
                    // The early return leaves `locating` unchanged, so the first fix after the
                    // next resume is still forwarded.
                    if (!isResumed) return@cb
                    locationFailed = false
                    currentLocation = latLng
                    lastLocationTime = System.currentTimeMillis()
                    requestLocationUpdate()
                    locating = false
                } else {
                    lastLocationTime = System.currentTimeMillis()
                }
            }
            // Fallback order for the submitted position: the callback's location, then
            // `currentLocation` if it is at most 120000 ms (2 minutes) old, then LatLng(0.0, 0.0).
            // For example, with a null location, a fix 90 s old is reused and one 150 s old gives
            // (0, 0).
            altitudeCallback = { location, altitude ->
                this@MyAttendanceActivity.altitude = altitude
                this@MyAttendanceActivity.location = location
                    ?: if (currentLocation != null && System.currentTimeMillis() - lastLocationTime <= 2 * 60 * 1000) {
                        currentLocation
                    } else {
                        LatLng(0.0, 0.0)
                    }
                // Submission always waits for this callback, so every clock attempt goes through
                // picker.startLocating() first.
                submitClock()
            }
        }
    }

    override fun getViewModelClass(): Class<MyAttendancePresenter> {
        return MyAttendancePresenter::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `binding` must be set before the three setup calls, because each of them dereferences it
        // with `!!`.
        binding = HomeLayoutBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        setupToolbar()
        bindClickListeners()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // The picker is resumed before the permission check, so `refreshPermissions` can call
        // `stopLocating` on an active helper after settings changed.
        picker.resumeLocation()
        refreshPermissions()
        refreshData()
        // 系统定位服务未开启时，提示用户开启
        if (!LocationUtil.isLocationEnabled(this)) {
            // The dialog cannot be cancelled and its only button closes the screen, so clocking
            // cannot continue without location services.
            DefaultDialogHelper.showDialogWithOneButton(
                this, "系统定位服务未开启，请开启定位服务后再进行使用!", okCallback = {
                    finish()
                }
            ).setCancelable(false)
        }
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
        picker.pauseLocation()
    }

    private var isFirstLoad = true
    private var showScanClock = false

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // In out-of-range mode the result comes from the dialog's picture picker, and its first
        // item (or null) is shown in the dialog. Every other result goes to the uploader.
        if (clockType == 4) {
            PictureResultHandler.onActivityResult(
                data, requestCode, resultCode,
                {
                    val it = it.getOrNull(0)
                    clockInDialog.showPhoto(it)
                }
            )
        } else {
            uploader.onActivityResult(requestCode, resultCode)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the location helper and calls the uploader's `resumeFaceCapture` after the base
        // class teardown.
        picker.destroy()
        uploader.resumeFaceCapture()
    }

    /**
     * 设置工具栏样式，适配不同主题和状态栏
     */
    private fun setupToolbar() {
        StatusBarHelper.applyStatusBarInsetDefault(
            this, null, !NightModeUtils.isNightModeActive(this)
        )
        (binding!!.toolBar.layoutParams as ConstraintLayout.LayoutParams).also { lp ->
            lp.topMargin = BarUtils.getStatusBarHeight()
            binding!!.toolBar.layoutParams = lp
        }
        binding!!.imageOne.applyDarkAlpha()
        binding!!.imageTwo.applyDarkAlpha()
        // Gives the content area a 4dp rounded background whose colour string carries a 0x33
        // alpha, so it is translucent.
        binding!!.contentLayout.background = GradientDrawable().apply {
            setColor(Color.parseColor("#339C9C9C"))
            cornerRadius = dpToPxF(4)
        }

    }

    /**
     * 绑定各按钮、点击事件
     */
    private fun bindClickListeners() {
        binding!!.toolBar.rightCustomView.setOnClickListener {
            startActivity(Intent(this, ClockSettingActivity::class.java))
        }
        // The main clock button always starts a new record (null `clockId`).
        binding!!.imageFour.setOnClickListener { clockIn() }
        binding!!.actionLayout.setOnClickListener { showClassPicker() }
        binding!!.drawableText.setOnClickListener {
            PageRouter.openUrl(
                this, "app/native/newMonthlyAttendance"
            )
        }
        // Scan entry without a record id; the button is only made visible after a failed scan-type
        // clock.
        binding!!.actionButton.setOnClickListener { scanClock() }
        binding!!.imageSix.setOnClickListener {
            TemporaryHelper(this).start(autoFinish = false)
        }
    }

    private fun observeViewModel() {
        viewModel?.myAttendanceResult?.observe(this) {
            // The cast assumes the view model posts a `MyAttendanceData` here.
            it.onSuccess { data ->
                data as MyAttendanceData
                applyData(data)
                // The first location start waits until location services are on. `isFirstLoad`
                // stays true otherwise, so a later refresh from onResume tries again.
                if (isFirstLoad) {
                    if (LocationUtil.isLocationEnabled(this)) {
                        showLocating()
                        controller.showLoading()
                        picker.checkPermissionAndStart()
                        isFirstLoad = false
                    }
                } else {
                    // Later data loads re-send the last fix so the range and address match the new
                    // data. This is skipped while a relocation is pending, because that fix will
                    // trigger the request itself.
                    if (!locating) {
                        requestLocationUpdate()
                    }
                }
            }

            it.exceptionOrNull()?.let {
                it.showMessageToast(this)
            }
        }
        viewModel?.clockLocationResult?.observe(this) {
            it.onSuccess {
                it as ClockLocationData
                locationFailed = false
                // The dialog's address is refreshed only while it is visible; otherwise the hint
                // text carries the address into `bindData`.
                if (clockInDialog.isVisible) {
                    clockInDialog.setAddress(it.address ?: "")
                }
                binding!!.hintView.text = it.address ?: ""
                // In range falls back to the group's type, and out of range forces type 4 (field
                // photo clocking).
                clockType = if (it.isRange) defaultClockType else 4
                updateClockView()
                showErrorTip(it)
            }

            it.exceptionOrNull()?.let {
                locationFailed = true
                updateClockView()
                it.showMessageToast(this)
            }
        }
        viewModel?.uploadResult?.observe(this) {
            it.onSuccess {
                uploadedFile = it as FileUploadResult
                // An uploaded photo continues the clock flow; locating then submits it as "files".
                startClockLocation()
            }
            it.exceptionOrNull()?.let {
                controller.dismissLoading()
                it.showMessageToast(this)
            }

        }
        viewModel?.attendanceResult?.observe(this) {
            controller.dismissLoading()
            it.onSuccess {
                it as AttendanceResultData
                // Order of checks: an outdated app version blocks with an update dialog; an
                // early-clock warning asks for confirmation and resubmits with `stopEarlyClock`
                // false; otherwise the result page opens.
                if (!it.isLatestVersion) {
                    val message = it.message
                    DefaultDialogHelper.showDialogWithTwoButtons(
                        this, message, okText = "去更新", okCallback = {
                            UpgradeManager.checkUpdate(this)
                        })
                } else if (!it.earlyMessage.isNullOrEmpty()) {
                    DefaultDialogHelper.showMessage(
                        this, it.earlyMessage
                    ) {
                        stopEarlyClock = false
                        startClockLocation()
                    }
                } else {
                    val args = Bundle().apply {
                        // The whole result is JSON-serialised and URL-encoded into the "data"
                        // extra for the result page.
                        val data = GsonUtils.toJson(it)
                        putString("data", EncodeUtils.urlEncode(data))
                    }
                    Router.Builder().path("app/native/newAttendanceResult").extras(args).context(this).navigate()
                    // Undoes the scan fallback shown after an earlier failure of a type-3 clock.
                    if (showScanClock && clockType == 3) {
                        showScanClock = false
                        binding!!.imageThree.visibility = View.VISIBLE
                        binding!!.hintView.visibility = View.VISIBLE
                        binding!!.actionButton.visibility = View.GONE
                    }
                    if (clockType == 4) {
                        clockInDialog.dismiss()
                    }
                }
            }
            it.exceptionOrNull()?.let {
                // A failed type-3 clock swaps the location hint and icon for the scan button, so
                // the user can clock by scanning instead.
                if (clockType == 3) {
                    showScanClock = true
                    binding!!.imageThree.visibility = View.GONE
                    binding!!.hintView.visibility = View.GONE
                    binding!!.actionButton.visibility = View.VISIBLE
                }
                it.showMessageToast(this)
            }
        }
        viewModel?.changeClassResult?.observe(this) {
            it.onSuccess {
                ToastHelper.show("班次切换成功!")
                // Refetching reloads today's class and, through the data observer, re-sends the
                // location.
                viewModel?.fetchMyAttendance()
            }
            it.exceptionOrNull()?.let {
                it.showMessageToast(this)
            }
        }
    }

    /**
     * 申请定位数据刷新
     */
    private fun requestLocationUpdate() {
        // No request is made before the first accepted fix.
        val location = currentLocation ?: return
        viewModel?.fetchLocationData(buildLocationParams(location))
    }

    /**
     * Coordinates for the submission only, set in `altitudeCallback`. They are kept apart from
     * `currentLocation`, which tracks the last accepted fix.
     */
    private var location: LatLng? = null

    /**
     * 显示加载并开始打卡定位
     */
    private fun startClockLocation() {
        controller.showLoading()
        picker.startLocating()
    }

    /**
     * 刷新主数据
     */
    private fun refreshData() {
        viewModel?.fetchMyAttendance()
    }

    /**
     * 刷新权限状态
     */
    private fun refreshPermissions() {
        val newStates = getPermissionStates()
        // A change is only counted when an earlier snapshot exists and any entry differs. For
        // example, camera going from false to true between two resumes counts as a change.
        val changed = permissionStates != null && permissionStates != newStates
        permissionStates = newStates
        val denied = newStates.values.any { !it }
        binding!!.footerView.visibility = if (denied) View.VISIBLE else View.GONE
        // After a permission change the screen goes back to the locating state and stops the
        // helper; `locating` makes sure the next fix is sent.
        if (changed && LocationUtil.isLocationEnabled(this)) {
            locating = true
            showLocating()
            controller.showLoading()
            picker.stopLocating()
        }
    }

    /**
     * 获取当前所需权限状态
     */
    private fun getPermissionStates(): Map<String, Boolean> {
        // Maps each permission the clock needs to whether it is granted now; map equality compares
        // every entry.
        return AttendanceLocationData.permissions.associateWith {
            PermissionUtils.isGranted(it)
        }
    }

    /**
     * 调整打卡按钮区域布局
     */
    private fun updateClockLayout() {
        // With temporary clocking on, both buttons are 128dp and the labels drop to 15/18sp.
        // Otherwise the main button is 160dp with 18/22sp labels and the temporary button is
        // hidden.
        val small = dpToPx(160)
        val big = dpToPx(128)
        val temporary = data?.group?.temporaryClock ?: false
        val temporaryClockView = binding!!.imageSix
        (temporaryClockView.layoutParams as ConstraintLayout.LayoutParams).let {
            it.width = big
            it.height = big
            temporaryClockView.layoutParams = it
        }
        temporaryClockView.visibility = if (temporary) View.VISIBLE else View.GONE
        binding!!.imageFour.apply {
            (layoutParams as ConstraintLayout.LayoutParams).let {
                it.width = if (temporary) big else small
                it.height = if (temporary) big else small
                layoutParams = it
            }
        }
        binding!!.labelTwo.setTextSize(
            TypedValue.COMPLEX_UNIT_SP, if (temporary) 15f else 18f
        )
        binding!!.labelThree.setTextSize(
            TypedValue.COMPLEX_UNIT_SP, if (temporary) 18f else 22f
        )

    }

    /**
     * 更新打卡按钮区域显示
     */
    private fun updateClockView() {
        // Does nothing until data has loaded.
        data ?: return
        binding!!.imageFour.visibility = View.VISIBLE
        if (hasGroup) {
            when (clockType) {
                // Scan type shows only the scan icon; the time label and hint are hidden.
                2 -> {
                    binding!!.imageFour.setImageResource(R.mipmap.ic_clock_scan)
                    binding!!.imageFive.visibility = View.GONE
                    binding!!.labelTwo.visibility = View.GONE
                    binding!!.labelThree.text = ""
                    binding!!.imageThree.visibility = View.GONE
                    binding!!.hintView.visibility = View.GONE
                }

                1, 3 -> {
                    binding!!.imageFour.setImageResource(R.mipmap.ic_clock_normal)
                    binding!!.imageFive.visibility = View.GONE
                    binding!!.labelTwo.visibility = View.VISIBLE
                    binding!!.labelThree.visibility = View.VISIBLE
                    binding!!.labelTwo.text =
                        if (data?.clockTimeDesc.isNullOrEmpty()) "打卡" else data?.clockTimeDesc
                    startTimeRefresh()
                    binding!!.hintView.visibility = if (!showScanClock) View.VISIBLE else View.GONE
                    binding!!.imageThree.setImageResource(R.mipmap.ic_clock_location)
                    // The location icon appears only next to a visible, non-empty hint, so it is
                    // never shown alone.
                    binding!!.imageThree.visibility =
                        if (binding!!.hintView.visibility == View.VISIBLE && binding!!.hintView.text.toString().isNotEmpty()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                }

                else -> {
                    binding!!.imageFour.setImageResource(
                        if (isOuterClock) R.mipmap.ic_clock_outer else R.mipmap.ic_clock_disabled
                    )
                    binding!!.imageFive.visibility = View.GONE
                    binding!!.labelTwo.visibility = View.VISIBLE
                    binding!!.labelThree.visibility = View.VISIBLE
                    binding!!.labelTwo.text = if (isOuterClock) "外勤打卡" else "无法打卡"
                    startTimeRefresh()
                    binding!!.hintView.visibility =
                        if (!showScanClock && isOuterClock) View.VISIBLE else View.GONE
                    binding!!.imageThree.setImageResource(R.mipmap.ic_clock_location_outer)
                    binding!!.imageThree.visibility =
                        if (isOuterClock && binding!!.hintView.visibility == View.VISIBLE && binding!!.hintView.text.toString().isNotEmpty()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                }
            }
            // Runs after the type branch so the failure text and icon override it. Non-field
            // groups are shown as unable to clock, while field groups keep their field icon.
            if (locationFailed) {
                // The generic failure text is used when all needed permissions are granted;
                // otherwise the message names the missing ones.
                binding!!.hintView.text = if (PermissionUtils.isGranted(*AttendanceLocationData.permissions)) {
                    "获取定位失败，请尝试退出、更换Wi-Fi网络或重启手机后再试!"
                } else {
                    "打卡所需的${permissionNames()}未开启，请前往设置找到APP开启对应的权限后重试"
                }
                binding!!.hintView.visibility = View.VISIBLE
                binding!!.imageThree.visibility = View.GONE
                if (!isOuterClock) {
                    binding!!.imageFour.setImageResource(R.mipmap.ic_clock_disabled)
                    binding!!.labelTwo.text = "无法打卡"
                }
            }
        } else {
            // Without a group the button is always shown as disabled, with no hint, whatever the
            // type.
            binding!!.imageFour.setImageResource(R.mipmap.ic_clock_disabled)
            binding!!.imageFive.visibility = View.GONE
            binding!!.labelTwo.visibility = View.VISIBLE
            binding!!.labelThree.visibility = View.VISIBLE
            binding!!.labelTwo.text = "无法打卡"
            binding!!.hintView.visibility = View.GONE
            binding!!.imageThree.visibility = View.GONE
            startTimeRefresh()
        }
        // Layout is recomputed on every update because temporary clocking comes from the latest
        // data.
        updateClockLayout()
    }

    /**
     * 赋值主要打卡数据
     */
    private fun applyData(bean: MyAttendanceData) {
        data = bean
        ImageLoader.loadUrlWithPlaceholder(
            bean.user?.avatar ?: "", binding!!.avatarView, R.mipmap.ic_avatar_default
        )
        binding!!.detailView.text = bean.user?.userName ?: ""
        binding!!.titleView.apply {
            val groupName = bean.group?.name
            visibility = if (groupName.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = bean.group?.name ?: ""
        }
        binding!!.confirmButton.apply {
            val name = bean.todayClass?.name
            visibility = if (name.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        binding!!.subtitleView.visibility = View.VISIBLE
        binding!!.confirmButton.text = bean.todayClass?.name ?: ""
        binding!!.valueView.apply {
            val desc = bean.clockDesc
            visibility = if (desc.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The clock description is rendered as HTML.
            text = Html.fromHtml(desc ?: "")
        }
        WorkClockRecyclerBinder(
            this,
            false,
            binding!!.listView,
            bean.clockList
        ) {
            // Tapping a list entry asks for confirmation and then clocks again with that entry's
            // id, which updates the record instead of creating a new one.
            DefaultDialogHelper.showDialogWithTwoButtons(
                this,
                it.updateClockTip,
                okCallback = {
                    clockIn(it.clockId)
                }
            )
        }.bindAdapter()
        // A missing or zero group type becomes 1, for example 0 gives 1 and 2 stays 2. This
        // overwrites any type 4 until the next location result.
        clockType = bean.group?.clockType.takeIf { it != 0 } ?: 1
        defaultClockType = clockType
        binding!!.actionLayout.visibility = if (bean.allowChangeTodayClass) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (binding!!.actionLayout.visibility == View.VISIBLE) {
            // The action label reads as a prompt when no class is set today, and as a switch
            // otherwise.
            binding!!.labelOne.text = if (bean.todayClass?.id.isNullOrEmpty()) "请选择班次" else "切换"
        }
        isOuterClock = bean.group?.outerClock ?: false
        // A group counts as joined only when its id is non-empty.
        hasGroup = !bean.group?.id.isNullOrEmpty()
    }

    /**
     * 打卡核心流程，处理各种判定
     */
    private fun clockIn(clockId: String? = null) {
        // Per-attempt state is reset before any check, so a cancelled attempt leaves no remark or
        // photo behind.
        this.clockId = clockId
        remark = null
        uploadedFile = null
        // Checks in order: users exempt from clocking, no group, then a failed location. Each one
        // stops with a message before any permission request.
        if (data?.user?.noClockIn == true) {
            ToastHelper.show("您无需打卡!")
            return
        }
        if (!hasGroup) {
            ToastHelper.show("未加入考勤组，无法打卡!")
            return
        }
        if (locationFailed) {
            val message = if (PermissionUtils.isGranted(*AttendanceLocationData.permissions)) {
                "获取定位失败，请尝试移动位置、退出、更换Wi-Fi网络或重启手机后再试!"
            } else {
                "打卡所需的${permissionNames()}未开启，请前往设置找到APP开启对应的权限后重试"
            }
            DefaultDialogHelper.showDialogWithOneButton(this, message)
            return
        }
        // Missing permissions are requested with an explanation. Refusal shows the settings tip,
        // and a grant continues into `performClock`.
        if (PermissionUtils.isGranted(*AttendanceLocationData.permissions)) {
            performClock()
        } else {
            PermissionHelper.requestPermission(
                this, null, null, false, PermissionDescBean(
                    AttendanceLocationData.permissions.toList(),
                    AttendanceLocationData.title,
                    AttendanceLocationData.desc
                )
            ) { granted, _, _ ->
                if (granted) performClock()
                else PermissionHelper.showPermissionTip(this, AttendanceLocationData.tip)
            }
        }
    }

    /**
     * 获取权限名称列表提示
     */
    private fun permissionNames(): String {
        val list = mutableListOf<String>()
        if (!PermissionUtils.isGranted("android.permission.CAMERA")) {
            list += "相机权限"
        }
        // Location is reported as fully missing unless coarse location is granted and either the
        // API level is at least S or fine location is granted. For example, coarse only on API 31
        // adds "precise location", while coarse only on API 30 adds "location".
        if (PermissionUtils.isGranted(
                "android.permission.ACCESS_COARSE_LOCATION"
            ) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S || PermissionUtils.isGranted(
                "android.permission.ACCESS_FINE_LOCATION"
            ))
        ) {
            if (!PermissionUtils.isGranted("android.permission.ACCESS_FINE_LOCATION")) list += "精确位置权限"
        } else list += "位置权限"
        // Storage is listed only if it is among the permissions the clock needs and is not
        // granted.
        if (AttendanceLocationData.permissions.any {
                (it == "android.permission.READ_EXTERNAL_STORAGE" || it == "android.permission.WRITE_EXTERNAL_STORAGE") && !PermissionUtils.isGranted(
                    it
                )
            }) list += "存储权限"
        return list.joinToString("、")
    }

    /**
     * 展示班次切换选择弹窗
     */
    private fun showClassPicker() {
        val list = data?.classes?.map {
            // Empty class names are shown as a placeholder, and the class id becomes the item's
            // int value.
            SingleChooseDialogBean(it.name.takeUnless { name -> name.isNullOrEmpty() } ?: "空", false, it.id.getInt())
        }
        if (list.isNullOrEmpty()) {
            ToastHelper.show("暂无班次选项")
            return
        }
        val title = binding!!.confirmButton.text.toString()
        // Pre-selects the item whose name matches the class currently shown on the button.
        list.find { it.title == title }?.let {
            it.select = true
        }
        DialogUtils.showSingleChooseDialog(
            this, "班次选择", "取消", "确定", list, true,
            object : DialogUtils.SingleChooseListener {
                override fun onSingleItemSelected(
                    dialogInterface: DialogInterface, item: SingleChooseDialogBean?, i: Int
                ) {
                    DialogUtils2.dismissSafely(dialogInterface)
                    // Sends the chosen id; `changeClassResult` then refetches the data.
                    viewModel?.changeClass(mutableMapOf("classId" to item?.value))
                }

                override fun onSingleChooseCancel(dialogInterface: DialogInterface) {
                    DialogUtils2.dismissSafely(dialogInterface)
                }
            },
        )
    }

    /**
     * 显示定位中的中间区UI
     */
    private fun showLocating() {
        // Locating UI is shown only before the first fix and with location services on.
        if (currentLocation != null || !LocationUtil.isLocationEnabled(this)) return
        if (PermissionUtils.isGranted(*AttendanceLocationData.permissions)) {
            binding!!.hintView.text = "定位中..."
            binding!!.hintView.visibility = View.VISIBLE
            binding!!.imageThree.also {
                it.setImageResource(R.mipmap.ic_clock_location)
                it.visibility = View.VISIBLE
            }
            // INVISIBLE keeps the clock button's space in the layout while it cannot be pressed.
            binding!!.imageFour.visibility = View.INVISIBLE
            binding!!.imageSix.visibility = View.GONE
            binding!!.imageFive.visibility = View.GONE
            binding!!.labelTwo.visibility = View.GONE
            binding!!.labelThree.visibility = View.GONE
            binding!!.actionButton.visibility = View.GONE
        }
    }

    /**
     * 跳转扫码打卡页面
     */
    private fun scanClock(clockId: String? = null) {
        val bundle = Bundle().apply {
            // Tells the scan page which route to return to; `clockId` is null for a new record.
            putString("fromRouterUrl", "app/native/newMyAttendance")
            putString("clockId", clockId)
        }
        Router.Builder().path("app/scan").extras(bundle).context(this).navigate()
    }

    /**
     * 根据打卡类型扫码或拍照打卡
     */
    private fun performClock() {
        when (clockType) {
            2 -> scanClock(clockId)

            // Out of range, a photo is taken first and the remark dialog opens with the current
            // hint as the address. The dialog's callback then continues the flow.
            4 -> if (isOuterClock) {
                uploader.takeClockPhoto(object :
                    ClockTakePhotoHelper.PhotoResultListener {
                    override fun getPhotoResult(
                        success: Boolean, uploadResult: ClockFileData?
                    ) {
                        if (success) {
                            clockFile = uploadResult
                            clockInDialog.bindData(
                                binding!!.hintView.text.toString(),
                                data?.group
                            )
                        }
                    }
                })
            } else {
                ToastHelper.show("管理员已关闭外勤打卡")
            }

            else -> {
                // Other types get the clock config and any photo from the helper first. On success
                // the result is stored and submission starts through locating.
                uploader.prepareClockConfig(null,
                    object : ClockTakePhotoHelper.PhotoResultListener {
                        override fun getPhotoResult(
                            success: Boolean, uploadResult: ClockFileData?
                        ) {
                            if (success) {
                                clockFile = uploadResult
                                uploadedFile = uploadResult?.file
                                startClockLocation()
                            }
                        }
                    })
            }
        }
    }

    /**
     * 整理参数并提交考勤（定位/拍照/WiFi）
     */
    private fun submitClock() {
        controller.showLoading()
        val params = mutableMapOf<String, Any?>(
            "clockId" to clockId,
            "clockType" to if (clockType == 4) 2 else 1,
            "longitude" to location?.lng,
            "latitude" to location?.lat,
            "altitude" to (altitude?.toString() ?: "0.0"),
            "address" to binding!!.hintView.text.toString()
        )
        if (!remark.isNullOrEmpty()) params["remark"] = remark
        if (uploadedFile != null) params["files"] = listOf(uploadedFile!!)
        params["stopEarlyClock"] = stopEarlyClock
        putWifiInfo(params)
        params["verifyType"] = clockFile?.config?.verifyType ?: 0
        params["verifyImageUrl"] = clockFile?.verifyImageUrl
        // Reset after copying into the params, so a confirmed early-clock override applies to one
        // submission only.
        stopEarlyClock = true
        viewModel?.submitLocationAttendance(params)
    }

    /**
     * 补充wifi名称、MAC到参数里
     */
    private fun putWifiInfo(params: MutableMap<String, Any?>) {
        // Writes into the caller's map; both the submission and the location query carry the Wi-Fi
        // name and MAC.
        WifiInfoHelper.getWifiInfo().apply {
            params["wifiName"] = name
            params["wifiMac"] = mac
        }
    }

    /**
     * 构建定位处理参数Map
     */
    private fun buildLocationParams(location: LatLng?): Map<String, Any?> {
        // A null location falls back to `LatLng()`. The only caller passes the non-null
        // `currentLocation`.
        val latLng = location ?: LatLng()
        return mutableMapOf<String, Any?>(
            "latitude" to latLng.lat,
            "longitude" to latLng.lng,
            "openLocate" to PermissionUtils.isGranted(
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
            )
        ).apply {
            putWifiInfo(this)
        }
    }

    /**
     * 展示打卡异常提示
     */
    private fun showErrorTip(bean: ClockLocationData) {
        val tipInfo = bean.errorTip
        val visible = tipInfo?.showArrow == true
        binding!!.frameLayout.visibility = if (visible) View.VISIBLE else View.GONE
        // The tip area is hidden and nothing else runs unless the server asks for it.
        if (tipInfo == null || !visible) return
        val list = tipInfo.errorData?.list ?: listOf()
        // More than one error shows the generic icon with the summary tip. Exactly one picks the
        // icon by its type (1, 2 or generic) and shows its content. No errors sets no icon or
        // text.
        val pair = when {
            list.size > 1 -> R.mipmap.ic_clock_error to tipInfo.tip
            list.size == 1 -> {
                val item = list[0]
                val icon = when (item.type) {
                    1 -> R.mipmap.ic_clock_error_type1
                    2 -> R.mipmap.ic_clock_error_type2
                    else -> R.mipmap.ic_clock_error
                }
                icon to item.content
            }

            else -> null to null
        }
        if (pair.first != null && pair.second != null) {
            binding!!.imageSeven.setImageResource(pair.first!!)
            SpanUtils.with(binding!!.infoView).append(pair.second!!).append("，请").append("检查异常").setBold()
                .setForegroundColor(ContextCompat.getColor(this, R.color.clock_error_link))
                .appendImage(R.drawable.ic_tips_arrow).create()
        }
        // Re-set on every location result so it uses the latest list: several errors open the
        // error list, one opens its handler, and none does nothing.
        binding!!.contentLayout.setOnClickListener {
            if (list.size > 1) {
                ClockErrorActivity.launch(this, tipInfo.errorData)
            } else if (list.size == 1) {
                ClockErrorActivity.handleItemClick(this, list[0])
            }
        }
    }

    companion object

    /**
     * Handle to the clock-label timer, so each start can cancel the one before it.
     */
    private var timerJob: Job? = null

    /**
     * 协程定时刷新打卡时间
     */
    private fun startTimeRefresh() {
        // The collector is tied to lifecycleScope and stops when the activity is destroyed. A
        // timer started earlier is cancelled first, so only one updates the label.
        timerJob?.cancel()
        // Each emission writes the current time as HH:mm:ss into the time label.
        timerJob = lifecycleScope.launch {
            createTimerFlow().collect { _ ->
                val dateStr = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("HH:mm:ss"))
                binding!!.labelThree.text = dateStr
            }
        }
    }

    /**
     * 创建每秒发一次事件的 Flow
     */
    private fun createTimerFlow(): Flow<Int> = flow {
        // Emits at once and then once per 1000 ms, so the label updates immediately. The loop ends
        // only when the collecting job is cancelled, and the count value is not used by the
        // collector.
        var count = 0
        while (true) {
            emit(count++)
            delay(1000)
        }
    }
}
