/*
 * Configures a device over a BLE link and mirrors its settings to a backend through
 * LannoTecDeviceViewModel. BleDevice callbacks pass each text reply to handleDeviceMessage, which
 * sends the next command, updates the shared fields (pressure, speed, upgradeStatus, connecting,
 * params) or calls the view model. View model results come back as LiveData and are handled by the
 * on...Result methods. A save that changes WiFi runs as a chain: command 12 with the name, command
 * 13 with the password on "set_ws", status polling after "set_wp", and the backend update once
 * "ip" arrives. An upgrade runs a similar chain with upgradeStatus 2, polling with command 6 until
 * a "v" reply differs from updateCode.
 */
package lannotec.connect
import com.alibaba.fastjson.JSONObject

import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.activity.viewModels
import app.binding5.FormBinding
import app.loading2.LoadingDialog
import app.util5.ColorUtils
import bluetooth.device.BleDevice
import com.ch999.device.base.dialog.WifiListDialogFragment
import com.ch999.device.base.model.bean.WifiInfoData
import com.ch999.device.cut.model.bean.LannoTecDeviceData
import com.ch999.device.cut.model.bean.LannoTecUpdateData
import com.ch999.device.cut.model.repository.ILannoTecRepository
import com.ch999.device.cut.view.dialog.QrCodeDialogFragment
import com.ch999.device.cut.view.dialog.SpeedSettingDialogFragment
import lannotec.viewmodel.LannoTecDeviceViewModel
import device.base.DeviceActivity
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import res.ColorRes
import res.DrawableRes
import res.ViewIds

abstract class LannoTecConnectActivity : DeviceActivity(), View.OnClickListener {
    private var binding: FormBinding? = null
    /**
     * Throws if read before onCreate inflates binding; every view access in this class goes
     * through it.
     */
    private val viewBinding: FormBinding get() = binding!!
    /**
     * The factory, and so the subclass's createRepository, runs only when viewModel is first read,
     * which observeViewModel does during onCreate.
     */
    private val viewModel by viewModels<LannoTecDeviceViewModel> {
        LannoTecDeviceViewModel.LannoTecDeviceViewModelFactory(
            createRepository()
        )
    }
    /**
     * Set by the detail, bind, modify and save results; the save, upgrade, test and QR actions
     * stop with a message while it is null.
     */
    protected var device: LannoTecDeviceData? = null
    /**
     * Filled by "swr" replies, one entry per name, and cleared before each scan started from
     * extra2.
     */
    private val mWifiList: MutableList<WifiInfoData> = mutableListOf()
    /**
     * Read from the "isOutDevice" extra; when true the name input is made read-only and the area
     * and upgrade views get no click listeners.
     */
    protected var outDevice = false
    /**
     * 1 while a save is in flight, 2 after a speed or pressure setting; onSaveOrApplyResult uses
     * it to pick its message and to decide whether to show anything.
     */
    private var operation: Int = 1
    /**
     * pressure and speed use 0 for "not yet read"; validateDeviceInfo reads them from the device
     * while they are 0, and replies are clamped to at least 1.
     */
    protected var pressure = 0
    protected var speed = 0
    /**
     * Values written to the device but not yet acknowledged. pendingSpeed becomes speed and
     * pendingPressure becomes pressure.
     */
    private var pendingSpeed = 0
    private var pendingPressure = 0
    protected var areaCode: String? = null
    /**
     * Toggled by the icon click; true shows the WiFi password as plain text.
     */
    private var pwdState = false
    /**
     * Set true when the backend update is sent, either directly or after "ip", and false after
     * "set_wp"; it decides whether save results are shown and whether polling ends with a failure
     * message.
     */
    private var connecting = false
    protected var addDevice = false
    /**
     * When true, extra1 checks for an update; when false, it re-sends the upgrade request. Reset
     * to true whenever an upgrade ends or the check fails.
     */
    private var checkUpdate = true
    /**
     * 0 when no wait is running, 1 after "set_wp" while the device joins WiFi, 2 after the backend
     * accepted an upgrade; it chooses the polled command and how the connection callbacks react.
     */
    private var upgradeStatus = 0
    /**
     * Version reported by the update check; a later "v" reply that differs from it counts as a
     * finished upgrade.
     */
    private var updateCode: String? = null
    /**
     * Holds the changed fields of the current save. onSaveClick, the "set_ws" and "ip" handlers
     * and the polling completion all share it, so it stays intact from the click until the chain
     * ends.
     */
    private val params = com.alibaba.fastjson.JSONObject()
    private var qrCode = ""
    /**
     * qrCode is shown only when this is true; otherwise onShowQrClick asks the view model to
     * create it.
     */
    private var qrImgOk = false
    private var loadingDialog: LoadingDialog? = null
    /**
     * At most one polling subscription is kept here; disposing it stops both the ticks and
     * onComplete.
     */
    private var timerDisposable: Disposable? = null
    private var reConnect = true

    /**
     * Created on first use with macAddress from the base class; all commands and connection events
     * go through this single instance.
     */
    private val connectionController: BleDevice by lazy {
        BleDevice(
            macAddress,
            object : BleDevice.ConnectCallback {
                override fun onServicesReady() {
                    // When services come up during a WiFi-setup or upgrade wait, status polling
                    // resumes instead of the device info being read again.
                    if (upgradeStatus != 0) {
                        startStatusPolling()
                    } else {
                        validateDeviceInfo()
                    }
                }

                override fun onDataReceived(data: String) {
                    handleDeviceMessage(data)
                }

                override fun onConnectChanged(isTimeout: Boolean) {
                    // reConnect is one-shot: only the first connection change after start or after
                    // each "重连" may show the timeout dialog.
                    val showTimeout = reConnect
                    reConnect = false
                    if (isTimeout) {
                        if (upgradeStatus == 0) {
                            dismissLoadingDialog()
                        }
                    } else {
                        if (showTimeout) {
                            showConnectTimeoutDialog()
                        }
                        // While upgradeStatus is non-zero, the loading dialog stays up and the
                        // controller timeout is restarted, so the WiFi-setup or upgrade wait
                        // continues across the connection change.
                        if (upgradeStatus == 0) {
                            dismissLoadingDialog()
                        } else {
                            connectionController.startTimeout()
                        }
                    }
                }

                override fun onBluetoothDisabled() {
                    // During a wait the link is not re-established here and only the timeout is
                    // restarted; otherwise it reconnects at once.
                    if (upgradeStatus != 0) {
                        connectionController.startTimeout()
                    } else {
                        connectionController.reconnect()
                    }
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FormBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        loadIntentExtras()
        bindClickListeners()
        initViews()
        observeViewModel()
        // Adding a device connects straight away; editing one first loads its details, and
        // onDeviceDetailResult starts the connection afterwards.
        if (addDevice) startConnectionFlow() else loadDeviceStatus()
    }

    /**
     * The add and out-device flags must be read before bindClickListeners and initViews, which
     * branch on them.
     */
    override fun loadIntentExtras() {
        super.loadIntentExtras()
        intent?.let {
            addDevice = it.getBooleanExtra("addDevice", false)
            outDevice = it.getBooleanExtra("isOutDevice", false)
        }
    }

    private fun startConnectionFlow() {
        // Shows loading step 6 and starts the BLE connection; onServicesReady continues the flow.
        updateLoadingStep(6)
        connectionController.startConnect()
        connectionController.registerConnectStatusListener()
    }

    // Asks the device for whatever identity, pressure or speed value is still missing.
    private fun validateDeviceInfo() {
        // Each reply handler sends the next read, so one call walks identity, then pressure, then
        // speed. In edit mode fillDeviceInfo has already set these, so a device with all three
        // stored gets no read here.
        val identity = viewBinding.hint2.text
        if (identity.isBlank()) {
            sendPackage(5)
        } else if (pressure == 0) {
            sendPackage(3)
        } else if (speed == 0) {
            sendPackage(4)
        }
    }

    private fun bindClickListeners() {
        // Out devices get no listeners on the area and upgrade views.
        if (!outDevice) {
            viewBinding.label2.setOnClickListener(this)
            viewBinding.extra1.setOnClickListener(this)
        }
        viewBinding.extra2.setOnClickListener(this)
        viewBinding.label1.setOnClickListener(this)
        viewBinding.note2.setOnClickListener(this)
        viewBinding.caption2.setOnClickListener(this)
        viewBinding.icon.setOnClickListener(this)
        viewBinding.value2.setOnClickListener(this)
    }

    private fun initViews() {
        loadingDialog = LoadingDialog(this)
        // For a new device, the area text comes from getSubtitleText and its code from
        // getTitleText.
        if (addDevice) {
            viewBinding.label2.text = getSubtitleText()
            areaCode = getTitleText()
        }
        refreshPasswordVisibility()
        if (outDevice) {
            viewBinding.input1.apply {
                isFocusable = false
                isFocusableInTouchMode = false
                isEnabled = false
                hint = ""
                setTextColor(ColorUtils.getColor(this@LannoTecConnectActivity, ColorRes.readOnlyText))
            }
            viewBinding.label2.apply {
                setTextColor(ColorUtils.getColor(this@LannoTecConnectActivity, ColorRes.readOnlyText))
                postDelayed({ tintAreaDrawables() }, 50)
                hint = ""
            }
            viewBinding.extra1.setTextColor(ColorUtils.getColor(this@LannoTecConnectActivity, ColorRes.readOnlyText))
        }
        if (getPageMode() == 2) viewBinding.value2.text = "预览"
    }

    private fun observeViewModel() {
        viewModel.run {
            // Each LiveData maps to one handler below; results arrive as a Kotlin Result, so each
            // handler checks success and failure separately.
            deviceDetail.observe(this@LannoTecConnectActivity) { onDeviceDetailResult(it) }
            bindResult.observe(this@LannoTecConnectActivity) { onBindDeviceResult(it) }
            modifyResult.observe(this@LannoTecConnectActivity) { onSaveOrApplyResult(it) }
            saveResult.observe(this@LannoTecConnectActivity) { onDeviceUpdated(it) }
            testResult.observe(this@LannoTecConnectActivity) { onCuttingTestResult(it) }
            updateResult.observe(this@LannoTecConnectActivity) { onUpdateCheckResult(it) }
            roomUpdateResult.observe(this@LannoTecConnectActivity) { onUpgradeResult(it) }
            qrCodeContent.observe(this@LannoTecConnectActivity) { onQrCodeResult(it) }
        }
    }

    private fun onBindDeviceResult(result: Result<LannoTecDeviceData>) {
        // Binding gives this screen its backend id; later saves, tests and QR requests use
        // device.id.
        result.getOrNull()?.let {
            device = it
            deviceId = it.id
            viewBinding.input1.setText(it.deviceName)
        }
        result.exceptionOrNull()?.let {
            showDialog(it.message ?: "绑定设备失败，请退出后重试")
        }
    }

    private fun onSaveOrApplyResult(result: Result<LannoTecDeviceData>) {
        result.getOrNull()?.let {
            device = it
            // With operation 1, success is shown only while connecting is true; speed or pressure
            // applies (operation 2) always show a message.
            if (operation != 1 || connecting) {
                val text = if (operation == 1) "保存成功" else "应用成功"
                if (operation == 1) showDialog(text) else showMessageDialog(text)
            }
        }
        result.exceptionOrNull()?.let {
            if (operation == 1) {
                // Because let is inline, this return leaves onSaveOrApplyResult, so a failed save
                // while not connecting stays silent.
                if (!connecting) return
                showMessageDialog(it.message ?: "保存失败")
            } else {
                showMessageDialog(it.message ?: "应用失败")
            }
        }
    }

    /**
     * Only the stored device is refreshed. In the shown flow saveDevice is called only when
     * polling ends without "ip", which has already shown its own message.
     */
    private fun onDeviceUpdated(result: Result<LannoTecDeviceData>) {
        result.getOrNull()?.let {
            device = it
        }
    }

    private fun onCuttingTestResult(result: Result<String>) {
        result.getOrNull()?.let {
            showMessageDialog(it)
        }
        result.exceptionOrNull()?.let {
            showMessageDialog(it.message ?: "切膜测试失败")
        }
    }

    private fun onUpdateCheckResult(result: Result<LannoTecUpdateData?>) {
        // A success carrying null data matches neither branch. Otherwise currentVersion becomes
        // updateCode, and confirming the dialog starts the upgrade.
        result.getOrNull()?.let {
            updateCode = it.updateData?.currentVersion
            dismissLoadingDialog()
            showRoomUpdateDialog(it.msg) {
                startUpgrade()
            }
        }
        result.exceptionOrNull()?.let {
            dismissLoadingDialog()
            showMessageDialog(it.message ?: "当前没有可用更新")
            // A failed check restores extra1 and checkUpdate, so the next click checks again.
            viewBinding.extra1.text = "检查更新"
            checkUpdate = true
        }
    }

    private fun onUpgradeResult(result: Result<*>) {
        if (result.isSuccess) {
            // The next onServicesReady then polls with command 6 until a "v" reply reports a new
            // version.
            upgradeStatus = 2
            updateLoadingStep(8)
        }
        result.exceptionOrNull()?.let {
            upgradeStatus = 0
            showMessageDialog(it.message ?: "更新失败，请稍后重试")
            dismissLoadingDialog()
        }
    }

    private fun onQrCodeResult(result: Result<String?>) {
        if (result.isSuccess) {
            // Blank or null content counts as failure: takeIf drops it, let yields null and the
            // elvis branch shows the message.
            result.getOrNull()?.takeIf { it.isNotBlank() }?.let {
                qrCode = it
                qrImgOk = true
                viewBinding.value2.text = "预览"
                showQrCodeDialog()
            } ?: showMessageDialog("生成二维码失败")
        }
        result.exceptionOrNull()?.let {
            showMessageDialog(it.message ?: "生成二维码失败")
        }
    }

    private fun onDeviceDetailResult(result: Result<LannoTecDeviceData>) {
        // Fields are filled before connecting, so validateDeviceInfo sees the stored identity,
        // pressure and speed.
        result.getOrNull()?.let {
            device = it
            fillDeviceInfo()
            startConnectionFlow()
        }
        result.exceptionOrNull()?.let {
            showDialog(it.message ?: "获取设备详情失败，请退出后重试")
        }
    }

    private fun fillDeviceInfo() {
        device?.also {
            viewBinding.hint2.text = it.deviceIdentity
            viewBinding.label2.text = it.area
            viewBinding.extra2.text = it.wifiName
            viewBinding.input1.setText(it.deviceName)
            viewBinding.input2.setText(it.wifiPassword)
            pressure = it.pressure
            speed = it.speed
            areaCode = it.areaCode
            // A stored QR code makes the preview available without a backend request.
            if (!it.outfieldQrcode.isNullOrEmpty()) {
                qrCode = it.outfieldQrcode ?: ""
                qrImgOk = true
                viewBinding.value2.text = "预览"
            }
        } ?: return
    }

    protected fun requestDeviceDetail() {
        // Asks the view model to create QR content for the current device; onQrCodeResult stores
        // and shows it. Does nothing while device is null.
        device?.also { viewModel.createQrCodeContent(it.id) }
    }

    private fun tintAreaDrawables() {
        viewBinding.label2.compoundDrawables.forEach {
            it?.setTint(
                ColorUtils.getColor(
                    this@LannoTecConnectActivity,
                    ColorRes.readOnlyText
                )
            )
        }
    }

    protected fun sendSpeedPressure(inputId: Int) {
        device?.also {
            val jsonObject = com.alibaba.fastjson.JSONObject().apply {
                // inputId 1 sends speed and any other value sends pressure, always with the id.
                // Example: after "set_speedf:1" with pending 5, the backend gets pressure 5; the
                // result reads as an apply because operation is 2.
                if (inputId == 1) put("speed", speed) else put("pressure", pressure)
                put("id", it.id)
            }
            viewModel.modifyDevice(jsonObject)
        } ?: return
    }

    protected fun requestDeviceInfo() {
        val current = device
        if (current == null) {
            showMessageDialog("为扫描到切膜机，请查询后重试")
        } else {
            // The test result, or its error, comes back as a message through onCuttingTestResult.
            viewModel.testWifiLannoTec(current.id)
        }
    }

    private fun refreshPasswordVisibility() {
        // The tint is reset on every toggle, and the transformation method decides whether input2
        // masks the password.
        viewBinding.icon.setColorFilter(ColorUtils.getColor(this, ColorRes.passwordIcon))
        if (pwdState) {
            viewBinding.input2.transformationMethod = HideReturnsTransformationMethod.getInstance()
            viewBinding.icon.setImageResource(DrawableRes.passwordVisible)
        } else {
            viewBinding.input2.transformationMethod = PasswordTransformationMethod.getInstance()
            viewBinding.icon.setImageResource(DrawableRes.passwordHidden)
        }
    }

    protected fun loadDeviceStatus() {
        // deviceId comes from the base class; the result reaches onDeviceDetailResult, which then
        // starts the BLE connection.
        viewModel.queryDeviceDetail(deviceId)
    }

    abstract fun onConfirmClick()

    // Without data a read command is sent, otherwise a write command carrying the data.
    private fun sendPackage(instructionCode: Int, data: String? = null) {
        // Example: sendPackage(3) sends a read for command 3; sendPackage(10, "5") sends a write
        // carrying "5". A blank string counts as no data.
        var arguments = if (data.isNullOrBlank()) buildReadCommand(instructionCode)
        else buildWriteCommand(instructionCode, data)
        connectionController.writeData(arguments) {
            // A non-zero write result closes the loading dialog so a failed write does not leave
            // it open; replies arrive later through onDataReceived.
            if (it != 0) dismissLoadingDialog()
        }
    }

    private fun startUpgrade() {
        viewBinding.extra1.text = "更新"
        // With checkUpdate false, a further extra1 click re-sends the upgrade request without
        // checking again. Nothing is requested without a deviceIdentity.
        checkUpdate = false
        device?.deviceIdentity?.let { viewModel.roomUpdate(it) }
    }

    protected fun updateLoadingStep(step: Int) {
        // Does nothing until initViews has created the dialog; otherwise it sets the step and
        // shows the dialog if it is hidden.
        loadingDialog?.also {
            it.setStatus(step)
            if (!it.isShowing) it.show()
        }
    }

    protected fun disconnectAndCancel() {
        // Stops the controller timeout and the polling timer but leaves the link open.
        connectionController.cancelTimeout()
        cancelTimer()
    }

    protected fun showQrCodeDialog() {
        QrCodeDialogFragment.newInstance(getDeviceType(), qrCode)
            .show(supportFragmentManager, QrCodeDialogFragment::class.simpleName)
    }

    private fun showConnectTimeoutDialog() {
        presenter.showConfirmDialog(
            "设备连接超时，请稍后重试!", "退出", "重连",
            { dialog, _ -> dialog?.dismiss(); finish() },
            { dialog, _ -> dialog?.dismiss(); reConnect = true; updateLoadingStep(6); connectionController.reconnect() }
        )
    }

    protected fun showSpeedSettingDialog() {
        SpeedSettingDialogFragment.newInstance(pressure, speed)
            .also { fragment ->
                fragment.setOnSpeedSelectedListener { selectedSpeed, settingType ->
                    if (connectionController.connectState != 2) {
                        showConnectTimeoutDialog()
                        return@setOnSpeedSelectedListener
                    }
                    // The value waits in pendingPressure (type 1, command 10) or pendingSpeed
                    // (type 2, command 11). It is copied into pressure or speed only when the
                    // device answers "set_speedf" or "set_speedv" with "1".
                    if (settingType == 1) {
                        operation = 2
                        pendingPressure = selectedSpeed
                        sendPackage(10, "$selectedSpeed")
                    } else if (settingType == 2) {
                        operation = 2
                        pendingSpeed = selectedSpeed
                        sendPackage(11, "$selectedSpeed")
                    }
                }
                fragment.show(supportFragmentManager, "SpeedSettingDialogFragment")
            }
    }

    private fun showWifiListDialog() {
        // The list is filled by "swr" replies; "swr_end" opens this dialog after a scan started
        // with command 2.
        if (mWifiList.isEmpty()) {
            showMessageDialog("暂未找到可用网络，请检查后重新连接!")
            return
        }
        val wifiName = viewBinding.extra2.text.toString()
        if (wifiName.isNotBlank()) {
            // Pre-marks the network currently shown in extra2.
            mWifiList.find { it.wifiName == wifiName }?.also { it.isSelected = true }
        }
        val dialog = WifiListDialogFragment.newInstance(mWifiList, false)
            .also { it.show(supportFragmentManager, "WifiListDialogFragment") }
        dialog.setOnSelectListener { index ->
            for (i in mWifiList.indices) {
                if (i == index) mWifiList[i].isSelected = !mWifiList[i].isSelected else mWifiList[i].isSelected =
                    false
            }
            val selected = mWifiList.getOrNull(index) ?: return@setOnSelectListener
            viewBinding.extra2.text = selected.wifiName
        }
    }

    abstract fun onScanResult(intent: Intent?)

    fun setAreaInfo(areaName: String, areaCode: String) {
        // Sets both the shown area and the code that onSaveClick requires and compares with
        // device.areaCode.
        viewBinding.label2.text = areaName
        this.areaCode = areaCode
    }

    private fun addWifiItem(wifiName: String) {
        // Names already listed are skipped, so repeated "swr" replies add each network once.
        for (info in mWifiList) if (wifiName == info.wifiName) return
        mWifiList.add(WifiInfoData(wifiName, false))
    }

    protected fun checkDeviceIdentity(id: String?) {
        // Blank identities are ignored; a successful bind sets device and deviceId through
        // onBindDeviceResult.
        if (!id.isNullOrBlank()) viewModel.bindDevice(id)
    }

    protected fun onUpgradeClick() {
        // Requires connectState 2 and a known device. The first click checks for an update; once
        // an upgrade has been started, a click re-sends it.
        if (connectionController.connectState != 2) {
            showMessageDialog("设备连接断开，请退出重试")
            return
        }
        device ?: run {
            showMessageDialog("未扫描到切膜机，请检查后重试")
            return
        }
        if (checkUpdate) {
            device?.deviceIdentity?.let {
                updateLoadingStep(7)
                viewModel.checkRoomUpdate(it)
            }
        } else {
            startUpgrade()
        }
    }

    protected fun onShowQrClick() {
        device ?: run {
            showMessageDialog(if (addDevice) "请先添加设备" else "未扫描到切膜机，请检查后重试")
            return
        }
        // A known QR code is shown at once; otherwise it is requested and shown when
        // onQrCodeResult succeeds.
        if (qrImgOk) showQrCodeDialog() else requestDeviceDetail()
    }

    // Device messages look like "key:value" followed by one trailing character.
    private fun handleDeviceMessage(msg: String) {
        if (!msg.contains(":")) return
        // Example: "speedf:35#" gives key "speedf" and value "35"; "p:x" has nothing between the
        // colon and the last character and is dropped.
        val key = msg.substring(0, msg.indexOf(":"))
        if (msg.indexOf(":") + 1 >= msg.length - 1) return
        val value = msg.substring(msg.indexOf(":") + 1, msg.length - 1)
        when (key) {
            "p" -> {
                // Identity reply: show it, read pressure next with command 3 and bind the identity
                // to the backend.
                viewBinding.hint2.text = value
                sendPackage(3)
                checkDeviceIdentity(value)
            }
            "speedf" -> {
                // Pressure reply triggers the speed read with command 4. A non-number or a value
                // below 1 is stored as 1, so "speedf:0#" gives 1.
                sendPackage(4)
                pressure = value.toIntOrNull() ?: 1
                if (pressure < 1) pressure = 1
            }
            "speedv" -> {
                speed = value.toIntOrNull() ?: 1
                if (speed < 1) speed = 1
            }
            "v" -> {
                // Any version different from updateCode counts as success: polling stops,
                // upgradeStatus returns to 0 and checkUpdate to true.
                if (updateCode != value) {
                    cancelTimer()
                    dismissLoadingDialog()
                    presenter.showMessage("硬件升级成功")
                    viewBinding.extra1.text = "检查更新"
                    checkUpdate = true
                    upgradeStatus = 0
                }
            }
            "set_wp" -> {
                // The device took the WiFi settings. upgradeStatus 1 makes the next
                // onServicesReady poll with command 1, and connecting false marks the save as
                // unconfirmed.
                upgradeStatus = 1
                connecting = false
            }
            "set_ws" -> if (!params.isEmpty() && params.containsKey("wifiPassword"))
                sendPackage(13, params.getString("wifiPassword"))
            "ip" -> {
                // The device joined the network: polling stops, and params go to the backend with
                // connecting true so the save result is shown.
                dismissLoadingDialog()
                cancelTimer()
                connecting = true
                viewModel.modifyDevice(params)
                upgradeStatus = 0
            }
            "swr_end" -> {
                // End of a scan started from extra2; shows what the "swr" replies collected.
                dismissLoadingDialog()
                showWifiListDialog()
            }
            "set_speedf" -> {
                // Only "1" commits the pending value; the backend then gets the pressure through
                // sendSpeedPressure(2).
                if (value == "1") {
                    pressure = pendingPressure
                    sendSpeedPressure(2)
                } else showMessageDialog("应用失败")
            }
            "set_speedv" -> {
                if (value == "1") {
                    // Only "1" commits the pending value; the backend then gets the speed through
                    // sendSpeedPressure(1).
                    speed = pendingSpeed
                    sendSpeedPressure(1)
                } else showMessageDialog("应用失败")
            }
            "swr" -> addWifiItem(value)
        }
    }

    protected fun onSaveClick() {
        // Checks run in order: connection, device, name, area, WiFi name, password. The first
        // failure shows its message and stops.
        if (connectionController.connectState != 2) {
            showConnectTimeoutDialog()
            return
        }
        device ?: run {
            showMessageDialog("未扫描到切膜机，请检查后重试")
            return
        }
        val name = viewBinding.input1.text.toString()
        if (name.isBlank()) {
            showMessageDialog("请输入设备名称")
            return
        }
        if (areaCode.isNullOrBlank()) {
            showMessageDialog("请选择所属地区")
            return
        }
        val ssid = viewBinding.extra2.text
        if (ssid.isNullOrBlank()) {
            showMessageDialog("请选择WiFi")
            return
        }
        val wifiPwd = viewBinding.input2.text.toString()

        if (wifiPwd.isBlank()) {
            showMessageDialog("请输入WiFi密码")
            return
        }
        // params gets only fields that differ from device, plus id when any do. Example: speed
        // changed from 3 to 5 gives {speed:5, id}; a changed password adds both wifiName and
        // wifiPassword.
        params.clear()
        device?.also {
            if (it.deviceName != name) params.put("deviceName", name)
            if (it.wifiName != ssid || it.wifiPassword != wifiPwd) params.apply {
                put("wifiName", ssid)
                put("wifiPassword", wifiPwd)
            }
            if (it.areaCode != areaCode) params.put("areaCode", areaCode)
            if (it.speed != speed) params.put("speed", speed)
            if (it.pressure != pressure) params.put("pressure", pressure)
            if (!params.isEmpty()) params.put("id", it.id)
        }
        if (!params.isEmpty()) {
            operation = 1
            // A WiFi change goes to the device first as command 12, and handleDeviceMessage
            // continues the chain; other changes go to the backend directly. With no change
            // nothing is sent.
            if (params.containsKey("wifiName") || params.containsKey("wifiPassword")) {
                updateLoadingStep(2)
                sendPackage(12, params.getString("wifiName"))
            } else {
                connecting = true
                viewModel.modifyDevice(params)
            }
        } else showDialog("保存成功")
    }

    protected fun cancelTimer() {
        // Disposing also prevents onComplete, so a cancelled poll shows no failure message.
        timerDisposable?.takeIf { !it.isDisposed }?.dispose(); timerDisposable = null
    }

    // Polls the device every 4 seconds, at most 4 times, while waiting for WiFi setup or an upgrade.
    private fun startStatusPolling() {
        // Cancelling first keeps at most one poll running.
        cancelTimer()
        // Ticks at 0, 4, 8 and 12 seconds; take(4) then completes, so onComplete runs about 12
        // seconds after start unless cancelTimer ran first.
        Observable.interval(0, 4, TimeUnit.SECONDS)
            .take(4)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    timerDisposable = d
                }
                override fun onNext(t: Long) {
                    // upgradeStatus 1 polls with command 1 and 2 with command 6; an "ip" or "v"
                    // reply cancels the timer before completion.
                    if (upgradeStatus == 1) {
                        sendPackage(1)
                    } else if (upgradeStatus == 2) {
                        sendPackage(6)
                    }
                }
                override fun onError(e: Throwable) {}
                override fun onComplete() {
                    dismissLoadingDialog()
                    if (upgradeStatus == 1) {
                        // Ending in state 1 without "ip" reports failure but still sends params to
                        // the backend through saveDevice.
                        if (!connecting) {
                            showMessageDialog("连接失败，请检查WiFi密码是否正确，修改后重新保存或稍后重试。")
                            viewModel.saveDevice(params)
                        }
                        connecting = false
                    } else if (upgradeStatus == 2) {
                        viewBinding.extra1.text = "检查更新"
                        checkUpdate = true
                        showMessageDialog("更新失败，请稍后重试")

                    }
                    // Every poll that runs to completion leaves upgradeStatus at 0.
                    upgradeStatus = 0
                }
            })
    }

    abstract fun createRepository(): ILannoTecRepository

    abstract fun getDeviceType(): Int

    abstract fun getPageMode(): Int

    private fun dismissLoadingDialog() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with data for request code 111 reaches onScanResult.
        if (resultCode == RESULT_OK) {
            data?.also {
                if (requestCode == 111)
                    onScanResult(it)
            }
        }
    }

    override fun onClick(v: View?) {
        v ?: return
        when (v.id) {
            ViewIds.label2 -> onConfirmClick()
            ViewIds.extra2 -> {
                // The list is cleared before command 2, so this scan's "swr" replies replace the
                // old ones.
                mWifiList.clear()
                updateLoadingStep(4)
                sendPackage(2)
            }
            ViewIds.label1 -> showSpeedSettingDialog()
            ViewIds.note2 -> onSaveClick()
            ViewIds.extra1 -> onUpgradeClick()
            ViewIds.icon -> {
                pwdState = !pwdState
                refreshPasswordVisibility()
            }
            ViewIds.caption2 -> requestDeviceInfo()
            ViewIds.value2 -> onShowQrClick()
        }
    }

    override fun onDestroy() {
        // The polling timer is stopped before the listener is removed and the link closed, so no
        // tick writes after disconnect.
        disconnectAndCancel()
        connectionController.unregisterConnectStatusListener()
        connectionController.disconnect()
        super.onDestroy()
    }
}
