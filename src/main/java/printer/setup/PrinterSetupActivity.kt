/*
 * Runs a printer setup screen: it loads printer details through the view model, fills the form,
 * and, when a MAC address came with the intent, connects over BLE to push WiFi settings and
 * firmware upgrades to the device. Commands leave through sendPackage to the BleDevice, and
 * replies return through PrinterCallback.onDataReceived into handleMessage as key:value text. The
 * step field ties these paths together: device replies and upgrade start set it, startPolling
 * resends commands while it is nonzero, and replies, the end of the poll or the upgrade timeout
 * set it back to 0. Server results arrive as Result values on view-model LiveData, and connection
 * callbacks decide whether the timeout dialog, the loading dialog or a reconnect runs.
 */
package printer.setup

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.activity.viewModels
import device.base.DeviceActivity
import bluetooth.device.BleDevice
import com.ch999.device.base.dialog.WifiListDialogFragment
import com.ch999.device.base.model.bean.WifiInfoData
import com.ch999.device.base.viewmodel.BasePrinterViewModel
import com.ch999.device.cut.model.bean.LannoTecUpdateData
import com.ch999.device.printer.model.bean.PrinterBean
import com.ch999.device.printer.model.bean.PrinterUpdateBean
import com.ch999.device.printer.model.repository.IPrinterRepository
import com.ch999.device.printer.viewmodel.PrinterViewModel
import app.loading2.LoadingDialog
import res.ColorRes
import res.DrawableRes
import res.ViewIds
import app.util5.ColorUtils
import app.binding5.ScreenWithToolbarBinding
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Subclasses supply the repository, the area picker behind scanPrinter and the handling of the
 * request-111 activity result. The BLE session and the form logic live here.
 */
abstract class PrinterSetupActivity : DeviceActivity(), View.OnClickListener {
    private var binding: ScreenWithToolbarBinding? = null
    private var printer: PrinterBean? = null
    private var loadingDialog: LoadingDialog? = null
    private var areaId: String? = null
    /**
     * Lets only the first connection change after start, or after a retry, show the timeout
     * dialog, because onConnectChanged clears it on every call.
     */
    private var retryEnabled = true
    private var passwordVisible = false
    /**
     * Decides whether a server save result is shown to the user. A direct save sets it, and so
     * does an ip reply during step 1. A set_wp reply and the end of the poll clear it.
     */
    private var resultPending = false
    /**
     * True means the update button runs a check. False means the next tap starts the upgrade. The
     * poll end, a v reply and a failed check set it back to true.
     */
    private var updateCheckPending = true
    /**
     * Set by ip replies and cleared by wifi replies. Without it, saveSettings sends WiFi settings
     * to the device even when nothing else changed.
     */
    private var wifiConnected = false
    /**
     * Is 0 until sendPendingCommands sends command 1, then 1, then 2 once a wifi reply arrives.
     * This limits the automatic command-1 query and the WiFi failure dialog to once per activity.
     */
    private var wifiStage = 0
    /**
     * Version recorded by the update check. A v reply that differs from it is taken as a finished
     * upgrade.
     */
    private var currentVersion: String? = null
    private var disposable: Disposable? = null
    // 0: idle, 1: waiting for the WiFi connection, 2: waiting for the firmware update
    private var step = 0
    /**
     * Upgrade timeout scheduled by onUpdateStarted. A poll tick in step 2 and onDestroy cancel it.
     */
    private var timeoutTask: TimerTask? = null
    /**
     * Created on first use with the base class macAddress. The callback keeps a reference to this
     * activity, so onDestroy must disconnect it.
     */
    private val connectionManager by lazy { BleDevice(macAddress, PrinterCallback(this)) }
    /**
     * Set from macAddress, not from the printer's deviceId. It gates every BLE path and the WiFi
     * part of the form.
     */
    private var hasDeviceId = false
    /**
     * The factory builds the view model around the subclass repository, so createRepository is
     * called the first time viewModel is used.
     */
    private val viewModel by viewModels<PrinterViewModel> {
        BasePrinterViewModel.Factory(
            createRepository(),
            PrinterViewModel::class.java
        )
    }
    /**
     * Picks the wording of save results: 1 shows the save texts through showDialog, and any other
     * value shows the apply texts through a message dialog.
     */
    private var operation = 1
    /**
     * Holds pending edits. updatePrinter refreshes it from each loaded or saved printer, and
     * saveSettings compares it against printer through isChanged.
     */
    private val editedPrinter = PrinterUpdateBean()
    /**
     * Filled by swr replies and cleared before each scan, so the picker only lists results from
     * the latest scan.
     */
    private val wifiList: MutableList<WifiInfoData> = arrayListOf()

    /**
     * The binding must exist before listeners and views are set up, because getBinding throws on
     * null. Extras are read before the detail request so that deviceId and macAddress are ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScreenWithToolbarBinding.inflate(layoutInflater)
        setContentView(getBinding().root)
        loadIntentExtras()
        bindClickListeners()
        initViews()
        observeViewModel()
        loadPrinterDetail()
    }

    abstract fun createRepository(): IPrinterRepository

    override fun onClick(view: View?) {
        if (view == null) return
        when (view.id) {
            ViewIds.areaText -> {
                scanPrinter()
            }

            // Command 2 starts a device scan. swr replies add networks, and swr_end closes the
            // loading dialog and opens the picker.
            ViewIds.wifiNameText -> {
                wifiList.clear()
                showLoading(4)
                sendPackage(2)
            }

            ViewIds.saveButton -> saveSettings()
            ViewIds.updateButton -> {
                checkOrUpdateFirmware()
            }

            ViewIds.passwordToggle -> {
                passwordVisible = !passwordVisible
                updatePasswordVisibility()
            }

            ViewIds.testPrintButton -> testPrint()
        }
    }

    /**
     * The first tap requests an update check, and confirming the dialog from onUpdateCheckResult
     * calls beginUpdate. Once updateCheckPending is false, a tap goes straight to the upgrade. A
     * null deviceId leaves the tap with no effect.
     */
    private fun checkOrUpdateFirmware() {
        if (connectionManager.connectState != 2) {
            showMessageDialog("设备连接断开，请退出重试")
            return
        }
        val currentPrinter = printer
        if (currentPrinter == null) {
            showMessageDialog("未扫描到云打印设备，请检查后重试")
            return
        }
        if (updateCheckPending) {
            val deviceId = currentPrinter.deviceId
            if (deviceId != null) {
                showLoading(7)
                viewModel.checkUpdate(
                    deviceId,
                )
            }
        } else {
            beginUpdate()
        }
    }

    /**
     * With a BLE device, a test print is refused until WiFi info has been saved, because the
     * printer must already be online.
     */
    private fun testPrint() {
        val currentPrinter = printer
        if (currentPrinter == null) {
            showMessageDialog("未扫描到云打印设备，请查询后重试")
            return
        }
        if (hasDeviceId && !currentPrinter.isWifiInfoSaved()) {
            showMessageDialog("WiFi信息未保存，请先保存再联网打印测试")
            return
        }
        val current = printer
        if (current != null) {
            viewModel.printerTest(
                current.deviceId,
            )
        }
    }

    /**
     * Switches the password field between plain and masked text, and swaps the eye icon and its
     * tint to match.
     */
    private fun updatePasswordVisibility() {
        if (passwordVisible) {
            getBinding().inputTwo.transformationMethod = HideReturnsTransformationMethod.getInstance()
            getBinding().iconView.setColorFilter(
                ColorUtils.getColor(
                    this,
                    ColorRes.highlight
                )
            )
            getBinding().iconView.setImageResource(DrawableRes.eyeOpen)
        } else {
            getBinding().inputTwo.transformationMethod = PasswordTransformationMethod.getInstance()
            getBinding().iconView.clearColorFilter()
            getBinding().iconView.setImageResource(DrawableRes.eyeClosed)
        }
    }

    /**
     * The result arrives in onPrinterLoaded, which also starts the BLE connection.
     */
    private fun loadPrinterDetail() {
        viewModel.loadPrinterInfo(deviceId)
    }

    private fun retryConnection() {
        connectionManager.startConnect()
    }

    abstract fun scanPrinter()
    /**
     * Only a successful result for request 111 that carries data is passed on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 111) {
            onWifiResult(data)
        }
    }

    abstract fun onWifiResult(data: Intent)
    /**
     * A null or blank payload builds a read command. Anything else builds a write command carrying
     * the text. onSendResult only hides the loading dialog when the write fails.
     */
    private fun sendPackage(command: Int, data: String? = null) {
        val packet =
            when {
                data.isNullOrBlank() -> buildReadCommand(command)
                else -> buildWriteCommand(command, data)
            }
        connectionManager.writeData(packet) {
            onSendResult(it)
        }
    }

    /**
     * The button label and flag change before the server answers. onUpdateStarted then either arms
     * the timeout or reports the failure.
     */
    private fun beginUpdate() {
        getBinding().footerOne.text = "更新"
        updateCheckPending = false
        val current = printer
        if (current != null) {
            val deviceId = current.deviceId
            if (deviceId != null) {
                viewModel.upgradeRoom(
                    deviceId,
                )
            }
        }
    }

    /**
     * editedPrinter is refreshed from the same object that becomes printer, so the next isChanged
     * call starts from matching values.
     */
    private fun updatePrinter(value: PrinterBean) {
        editedPrinter.updateBean(value)
        printer = value
    }

    /**
     * The status is updated even while the dialog is showing, and show is only called when it is
     * hidden. Before initViews, loadingDialog is null and nothing happens.
     */
    private fun showLoading(status: Int) {
        loadingDialog?.setStatus(status)
        if (loadingDialog?.isShowing == false) {
            loadingDialog?.show()
        }
    }

    /**
     * areaId is seeded from the printer, so saving passes the area check without picking the area
     * again.
     */
    private fun fillViews() {
        val current = printer
        if (current != null) {
            getBinding().labelTwo.text = current.deviceId
            getBinding().titleText.text = current.areaName
            getBinding().footerTwo.text = current.wifiName
            getBinding().searchInput.setText(current.deviceName)
            getBinding().inputTwo.setText(current.wifiPassword)
            areaId = current.areaId
        }
    }

    /**
     * Exit finishes the activity. Reconnect sets retryEnabled again and restarts the connection.
     */
    private fun showConnectTimeout() {
        presenter.showConfirmDialog(
            "设备连接超时，请稍后重试!",
            "退出",
            "重连",
            { p0, p1 -> onExitClicked(p0, p1) },
            { p0, p1 -> onRetryClicked(p0, p1) })
    }

    /**
     * Only whether macAddress is present matters here, not its value.
     */
    override fun loadIntentExtras() {
        super.loadIntentExtras()
        if (intent != null) {
            hasDeviceId = macAddress.isNullOrEmpty().not()
        }
    }

    /**
     * Before the picker opens, the first entry whose name matches the current label is
     * preselected. A tap toggles the tapped entry and clears the others. The label still takes the
     * tapped name even if the tap turned that entry off.
     */
    private fun showWifiListDialog() {
        if (wifiList.isEmpty()) {
            showMessageDialog("暂未找到可用网络，请检查后重新连接!")
            return
        }
        val wifiName = getBinding().footerTwo.text.toString()
        if (wifiName.isNotBlank()) {
            for (wifiInfoData in wifiList) {
                if (wifiName == wifiInfoData.wifiName) {
                    wifiInfoData.isSelected = true
                    break
                }
            }
        }
        val dialog = WifiListDialogFragment.newInstance(wifiList, false)
        dialog.show(supportFragmentManager, "WifiListDialogFragment")
        dialog.setOnSelectListener { position ->
            var i = 0
            val size = wifiList.size
            while (i < size) {
                if (i == position) {
                    wifiList[i].isSelected = !wifiList[i].isSelected
                } else {
                    wifiList[i].isSelected = false
                }
                i++
            }
            val selected = wifiList.getOrNull(position) ?: return@setOnSelectListener
            getBinding().footerTwo.text = selected.wifiName
        }
    }

    /**
     * Stopping the poll this way also prevents onComplete, so the timeout messages there do not
     * appear.
     */
    private fun disposeTimer() {
        if (disposable != null && disposable?.isDisposed == false) {
            disposable?.dispose()
        }
        disposable = null
    }

    // Polls the device every 4 seconds, 4 times, while a WiFi or firmware step is pending.
    private fun startPolling() {
        disposeTimer()
        Observable.interval(0, 4, TimeUnit.SECONDS)
            .take(4)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                // The disposable is stored so that disposeTimer, including the calls from ip and v
                // replies, can stop the poll.
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(t: Long) {
                    // Step 1 resends command 1. Step 2 cancels the 3-minute upgrade timeout, so
                    // from then on the poll alone limits the wait, and sends command 6.
                    when (step) {
                        1 -> {
                            sendPackage(1)
                        }
                        2 -> {
                            timeoutTask?.cancel()
                            sendPackage(6)
                        }
                    }
                }

                override fun onError(e: Throwable) {}

                // Reaching this point means no ip or v reply stopped the poll. In step 1, if no
                // result was pending, the user is warned and the edits are still sent to the
                // server.
                override fun onComplete() {
                    hideLoading()
                    when (step) {
                        1 -> {
                            if (resultPending.not()) {
                                showMessageDialog("连接失败，请检查WiFi密码是否正确，修改后重新保存或稍后重试")
                                viewModel.modifyPrinterInfo(editedPrinter)
                            }
                            resultPending = false
                        }
                        2 -> {
                            getBinding().footerOne.text = "检查更新"
                            updateCheckPending = true
                            showMessageDialog("更新失败，请稍后重试")
                        }
                    }
                    step = 0
                }
            })
    }

    /**
     * Public so that a subclass area picker can write both the shown name and the id that
     * saveSettings validates.
     */
    fun setArea(areaName: String, areaCode: String) {
        getBinding().titleText.text = areaName
        areaId = areaCode
    }

    /**
     * Runs when services are ready and no step is active. A blank device id label triggers command
     * 5. With BLE, command 1 is sent once when saved WiFi info exists, and wifiStage 1 then blocks
     * repeats.
     */
    private fun sendPendingCommands() {
        val currentDeviceId = getBinding().labelTwo.text
        if (currentDeviceId.isBlank()) {
            sendPackage(5)
        }
        if (hasDeviceId) {
            if (wifiStage == 0) {
                val currentPrinter = printer
                if (currentPrinter != null && currentPrinter.isWifiInfoSaved()) {
                    sendPackage(1)
                    wifiStage = 1
                }
            }
        }
    }

    /**
     * Everything from the last colon onward is dropped, so "a:b:7" becomes "a:b". Names already
     * listed are ignored, and new entries start unselected.
     */
    private fun addWifiIfAbsent(wifiName: String) {
        var displayWifi = wifiName
        if (wifiName.contains(":")) {
            displayWifi = wifiName.substring(
                0, wifiName.lastIndexOf(":")
            )
        }
        for (wifiInfoData in wifiList) {
            if (displayWifi == wifiInfoData.wifiName) {
                return
            }
        }
        wifiList.add(WifiInfoData(displayWifi, false))
    }

    // Device messages look like "key:value", followed by one trailing character that is dropped.
    private fun handleMessage(msg: String) {
        // The key is the text before the first colon, so values may contain colons. For "v:12x",
        // sepIndex is 1, the key is "v" and the value is "12". For "v:" the method returns. For
        // "v:x" the value is empty.
        if (!msg.contains(":")) {
            return
        }

        val key: String
        var valueStartIndex = 0
        val sepIndex = msg.indexOf(":")
        key = msg.substring(0, sepIndex)
        if (sepIndex + 1 > msg.length - 1) {
            return
        } else valueStartIndex = sepIndex + 1
        val value = msg.substring(valueStartIndex, msg.length - 1)
        when (key) {
            "v" -> {
                if (currentVersion != value) {
                    disposeTimer()
                    hideLoading()
                    presenter.showMessage("硬件升级成功")
                    getBinding().footerOne.text = "检查更新"
                    updateCheckPending = true
                    step = 0
                }
            }
            "set_wp" -> {
                step = 1
                resultPending = false
            }

            "set_ws" -> {
                if (editedPrinter.wifiPassword.isNullOrEmpty().not()) {
                    sendPackage(13, editedPrinter.wifiPassword)
                }
            }

            "ip" -> {
                wifiConnected = true
                if (step == 1) {
                    hideLoading()
                    disposeTimer()
                    resultPending = true
                    viewModel.modifyPrinterInfo(editedPrinter)
                    step = 0
                }
            }

            "wifi" -> {
                wifiConnected = false
                if (step == 0 && wifiStage == 1) {
                    showMessageDialog("WiFi无法连接，请确认WiFi名称、密码设置是否正确或信号源是否正常。")
                }
                wifiStage = 2
            }

            "swr_end" -> {
                hideLoading()
                showWifiListDialog()
            }

            "swr" -> addWifiIfAbsent(value)
        }
    }

    /**
     * Checks run in order: connection, printer, name, area, then WiFi name and password. Each
     * failure shows one message and stops.
     */
    private fun saveSettings() {
        if ((hasDeviceId) && connectionManager.connectState != 2) {
            showConnectTimeout()
            return
        }
        if (printer == null) {
            showMessageDialog("未扫描到云打印设备，请检查后重试")
            return
        }
        val deviceName = getBinding().searchInput.text.toString()
        if (deviceName.isBlank()) {
            showMessageDialog("请输入设备名称")
            return
        }
        if (areaId.isNullOrBlank()) {
            showMessageDialog("请选择所属地区")
            return
        }
        var passwordChanged = false
        if (hasDeviceId) {
            val wifiName = getBinding().footerTwo.text.toString()
            if (wifiName.isBlank()) {
                showMessageDialog("请选择WiFi")
                return
            }
            // Compared against editedPrinter, which holds the values from the last load, save or
            // save attempt.
            val wifiChanged = (wifiName != editedPrinter.wifiName)
            val wifiPassword = getBinding().inputTwo.text.toString()
            if (wifiPassword.isBlank()) {
                showMessageDialog("请输入WiFi密码")
                return
            }
            passwordChanged = wifiChanged || wifiPassword != editedPrinter.wifiPassword
            editedPrinter.wifiName = wifiName
            editedPrinter.wifiPassword = wifiPassword
        }
        editedPrinter.deviceName = deviceName
        editedPrinter.areaId = areaId
        // With nothing changed and either no BLE device or WiFi already connected, the method
        // reports success without contacting anything.
        if (!editedPrinter.isChanged(printer) && (hasDeviceId.not() || wifiConnected)) {
            showDialog("保存成功")
            return
        }
        operation = 1
        // A changed network, or a device that is not yet online, starts the device chain: command
        // 12 with the name, set_ws, command 13 with the password, then set_wp. Otherwise the
        // server save runs directly.
        if (passwordChanged || (hasDeviceId && wifiConnected.not())) {
            showLoading(2)
            sendPackage(12, editedPrinter.wifiName)
        } else {
            resultPending = true
            viewModel.modifyPrinterInfo(editedPrinter)
        }
    }

    private fun hideLoading() {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * A failure without a message falls back to a fixed text.
     */
    private fun onPrintTestResult(result: Result<String>) {
        result.onSuccess {
            presenter.showMessage(it)
        }.onFailure {
            presenter.showMessage(it.message ?: "打印测试失败")
        }
    }

    /**
     * The version is recorded before the dialog opens so that handleMessage can detect the change
     * after the upgrade. A failed check returns the button to check mode.
     */
    private fun onUpdateCheckResult(result: Result<LannoTecUpdateData>) {
        result.onSuccess {
            currentVersion = it.updateData?.currentVersion
            hideLoading()
            showRoomUpdateDialog {
                beginUpdate()
            }
        }.onFailure {
            hideLoading()
            showMessageDialog(it.message ?: "当前没有可用更新")
            getBinding().footerOne.text = "检查更新"
            updateCheckPending = true
        }
    }

    /**
     * Timers and the poll are stopped and the BLE link is closed before super, so that no callback
     * reaches a destroyed activity.
     */
    override fun onDestroy() {
        releaseResources()
        timeoutTask?.cancel()
        connectionManager.unregisterConnectStatusListener()
        connectionManager.disconnect()
        super.onDestroy()
    }

    /**
     * On success, step 2 begins and any earlier timeout task is replaced. If 3 minutes pass with
     * no tick or v reply, the task resets step and closes the loading dialog. On failure, step
     * returns to 0.
     */
    private fun onUpdateStarted(result: Result<Any?>) {
        result.onSuccess {
            step = 2
            timeoutTask?.cancel()
            timeoutTask = object : TimerTask() {
                override fun run() {
                    runOnUiThread {
                        step = 0
                        hideLoading()
                        presenter.showNotice(message = "固件更新超时，请稍后重试")
                    }
                }
            }
            // 180000 ms is 3 minutes. The task runs on the Timer's own thread and posts its work
            // to the main thread.
            Timer().schedule(timeoutTask, 180000L)
            showLoading(8)
        }.onFailure {
            step = 0
            showMessageDialog(it.message ?: "更新失败，请稍后重试")
            hideLoading()
        }
    }

    /**
     * The BLE connection only starts after the details load, because updateWifiViews connects.
     */
    private fun onPrinterLoaded(result: Result<PrinterBean>) {
        result.onSuccess {
            updatePrinter(it)
            fillViews()
            updateWifiViews()
        }.onFailure {
            showDialog(it.message ?: "获取设备详情失败，请退出后重试")
        }
    }

    /**
     * A nonzero code means the write failed. Any pending loading dialog is closed.
     */
    private fun onSendResult(failedCode: Int) {
        if (failedCode != 0) {
            hideLoading()
        }
    }

    /**
     * The printer is always refreshed from a successful save, but the user only hears about it
     * when resultPending is set.
     */
    private fun onSaveResult(result: Result<PrinterBean>) {
        result.onSuccess {
            updatePrinter(it)
            if (resultPending) {
                val message = if (operation == 1) "保存成功" else "应用成功"
                if (operation == 1) {
                    showDialog(message)
                } else {
                    showMessageDialog(message)
                }
            }
        }.onFailure {
            if (resultPending) {
                val fallback = if (operation == 1) "保存失败" else "应用失败"
                showMessageDialog(it.message ?: fallback)
            }
        }
    }

    /**
     * Cancels the connection timeout and stops the poll. onDestroy also cancels the upgrade task.
     */
    private fun releaseResources() {
        connectionManager.cancelTimeout()
        disposeTimer()
    }

    /**
     * With a BLE device, the WiFi card and footer are shown and the connection starts under
     * loading status 6. Without one, they are hidden and no connection is made.
     */
    private fun updateWifiViews() {
        if (hasDeviceId) {
            getBinding().cardLayout.visibility = View.VISIBLE
            getBinding().footerLayout.visibility = View.VISIBLE
            showLoading(6)
            connectionManager.startConnect()
            connectionManager.registerConnectStatusListener()
        } else {
            getBinding().cardLayout.visibility = View.GONE
            getBinding().footerLayout.visibility = View.GONE
        }
    }

    private fun onExitClicked(dialog: DialogInterface?, idx: Int) {
        dialog?.dismiss()
        finish()
    }

    /**
     * Setting retryEnabled again lets a repeated failure show the timeout dialog once more.
     */
    private fun onRetryClicked(dialog: DialogInterface?, idx: Int) {
        dialog?.dismiss()
        retryEnabled = true
        showLoading(6)
        retryConnection()
    }

    private fun bindClickListeners() {
        getBinding().titleText.setOnClickListener(this)
        getBinding().footerTwo.setOnClickListener(this)
        getBinding().valueThree.setOnClickListener(this)
        getBinding().captionThree.setOnClickListener(this)
        getBinding().footerOne.setOnClickListener(this)
        getBinding().iconView.setOnClickListener(this)
    }

    /**
     * passwordVisible starts as false, so the password field begins masked.
     */
    private fun initViews() {
        loadingDialog = LoadingDialog(this)
        val rightIcon = ColorUtils.getDrawable(this, DrawableRes.arrowRight)
        rightIcon?.colorFilter =
            PorterDuffColorFilter(Color.parseColor("#9e9e9e"), PorterDuff.Mode.SRC_ATOP)
        getBinding().footerTwo.setCompoundDrawables(
            null, null, rightIcon, null
        )
        updatePasswordVisibility()
    }

    private fun observeViewModel() {
        viewModel.getPrinterInfoResult().observe(this, this::onPrinterLoaded)
        viewModel.getModifyResult().observe(this, this::onSaveResult)
        viewModel.getPrinterTestResult().observe(this, this::onPrintTestResult)
        viewModel.getCheckUpdateResult().observe(this, this::onUpdateCheckResult)
        viewModel.getUpgradeResult().observe(this, this::onUpdateStarted)
    }

    /**
     * Throws if called before onCreate has inflated the binding.
     */
    fun getBinding(): ScreenWithToolbarBinding {
        return binding!!
    }

    /**
     * Nested so that it can reach the activity's private state. It forwards each BLE event into
     * the step and wifiStage logic.
     */
    class PrinterCallback internal constructor(private val activity: PrinterSetupActivity) :
        BleDevice.ConnectCallback {
        /**
         * A pending step resumes polling. Otherwise the one-time queries run.
         */
        override fun onServicesReady() {
            if (activity.step != 0) {
                activity.startPolling()
            } else {
                activity.sendPendingCommands()
            }
        }

        /**
         * retryEnabled is read and then cleared, so only the first disconnect after start or a
         * retry shows the timeout dialog. While a step is active, a disconnect starts the
         * connection timeout and the loading dialog stays open.
         */
        override fun onConnectChanged(connected: Boolean) {
            val showTimeout = activity.retryEnabled
            activity.retryEnabled = false
            if (connected) {
                if (activity.step == 0) {
                    activity.hideLoading()
                }
            } else {
                if (showTimeout) {
                    activity.showConnectTimeout()
                }
                if (activity.step == 0) {
                    activity.hideLoading()
                } else {
                    activity.connectionManager.startTimeout()
                }
            }
        }

        override fun onDataReceived(data: String) {
            activity.handleMessage(data)
        }

        /**
         * While a step is active, only the timeout starts. When idle, the connection is reopened.
         */
        override fun onBluetoothDisabled() {
            if (activity.step != 0) {
                activity.connectionManager.startTimeout()
            } else {
                activity.connectionManager.reconnect()
            }
        }
    }
}
