/*
 * Runs the steps for binding a cloud printer and connecting to it, and leaves the actual
 * connection to subclasses through connectDevice. startBinding queries the bind state through
 * PrinterViewModel. If a binding exists, a non-JP device connects directly, while a JP device
 * first waits for location permission and a discovered device. If no binding exists, a bottom
 * dialog opens and its confirm action calls requestBind. Discovery enters through onDevicesFound
 * and falls back to a BLE scan. The first device that matches printerName while connectPending is
 * set is either bound (when bound is true) or connected. Errors and dialog dismissal end in
 * callback.onCancel.
 */
package printer

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.binding5.TextStatusBinding
import app.dialog5.DialogBuilder
import ble.device.BleConstants
import bluetooth.device.BleDevice
import com.ch999.device.base.viewmodel.BasePrinterViewModel
import com.ch999.device.printer.model.bean.PrinterBean
import com.ch999.device.printer.model.bean.PrinterBindState
import com.ch999.device.printer.model.repository.IPrinterRepository
import com.ch999.device.printer.viewmodel.PrinterViewModel
import com.inuker.bluetooth.library.search.SearchResult
import presenter.DialogHelper

/**
 * 云打印设备绑定
 */
abstract class PrinterBindController(
    val activity: FragmentActivity,
    private val repository: IPrinterRepository,
    val commonHelper: DialogHelper,
    val callback: BindCallback,
) {

    /**
     * Obtained from the activity's ViewModelProvider, so it is tied to the activity's lifetime.
     */
    val viewModel = ViewModelProvider(
        activity,
        BasePrinterViewModel.Factory(repository, PrinterViewModel::class.java)
    )[PrinterViewModel::class.java]

    private var dialog: DialogBuilder? = null
    private var viewBinding: TextStatusBinding? = null
    private var printerName: String = ""
    private var printerId: Int = 0
    private var deviceAddress: String = ""
    /**
     * Set only after the user confirms binding a JP device; the found device is then bound first
     * instead of connected.
     */
    private var bound: Boolean = false
    /**
     * Prevents a second pair of observers when startBinding is called again, which would handle
     * each result twice.
     */
    private var subscribed = false
    private var areaId: String = ""

    /**
     * Set by allowConnect and cleared by the first matching device, so later list or scan results
     * do not start a second bind or connect.
     */
    private var connectPending = false

    fun startBinding(id: String, areaId: String) {
        if (!subscribed) {
            observeViewModel()
        }
        this.areaId = areaId
        this.printerName = id
        // Per-attempt state is reset; deviceAddress stays empty until a device with this name is
        // found.
        bound = false
        deviceAddress = ""
        viewModel.checkBindState(id)
    }

    private fun observeViewModel() {
        subscribed = true
        viewModel.getBindStateResult().observe(activity) { obs -> onQueryResult(obs) }
        viewModel.getBindResult().observe(activity) { obs -> onBindResult(obs) }
    }

    private fun onQueryResult(obs: Result<PrinterBindState>) {
        obs.onSuccess { result ->
            if (result.exist) {
                printerId = result.id
                // JP devices need location permission and discovery before connecting; other
                // devices connect at once with the empty address.
                if (BleConstants.isJpDevice(result.deviceId)) {
                    BleDevice.requestLocationPermission(activity, commonHelper) {
                        if (it) {
                            allowConnect()
                        } else {
                            callback.onCancel()
                        }
                    }
                } else {
                    connectDevice(printerId, deviceAddress)
                }
            } else {
                showDeviceDialog(result.deviceId)
            }
        }
        obs.onFailure {
            commonHelper.showError(
                message = it.message ?: "设备查询失败",
            )?.dialog?.setOnDismissListener {
                callback.onCancel()
            }
        }
    }

    /**
     * Implemented by subclasses; it receives an empty address when no device was discovered.
     */
    abstract fun connectDevice(printerId: Int, deviceAddress: String)

    private fun onBindResult(obs: Result<PrinterBean>) {
        callback.setLoading(false)
        obs.onSuccess { bean ->
            // The dismiss listener is detached so a successful bind is not reported as a cancel,
            // then attached again for later uses of the dialog.
            dialog?.getDialog()?.setOnDismissListener(null)
            dialog?.dismiss2()
            dialog?.getDialog()?.setOnDismissListener {
                callback.onCancel()
            }
            // Connects with the id returned by the bind, not the printerId from the earlier query.
            connectDevice(bean.id, deviceAddress)
        }
        obs.onFailure {
            commonHelper.showError(
                message = it.message ?: "设备绑定失败",
            )?.dialog?.setOnDismissListener {
                callback.onCancel()
            }
        }
    }

    /**
     * Only arms the gate; the connection starts when onDevicesFound or the scan reports the named
     * device.
     */
    open fun allowConnect() {
        connectPending = true
    }

    private fun searchPrinter() {
        callback.setLoading(true)
        // Scans for names starting with "JP"; a match must still equal printerName exactly.
        BleDevice.startScan(
            namePrefix = "JP",
            callback = object : BleDevice.SearchCallback {
                override fun onDeviceFound(device: SearchResult) {
                    if (device.name == printerName && connectPending) {
                        connectPending = false
                        callback.setLoading(false)
                        BleDevice.stopScan()
                        this@PrinterBindController.deviceAddress = device.address
                        if (bound) {
                            viewModel.bindPrinter(printerName, areaId)
                        } else {
                            connectDevice(printerId, deviceAddress)
                        }
                    }
                }

                // When the scan stops, the not-found error is shown and closing it cancels the
                // flow.
                override fun onSearchStopped() {
                    callback.setLoading(false)
                    val type = commonHelper.showError(
                        message = "未匹配到云打印设备(如多次尝试，仍无法发现，建议重启云打印设备)",
                    )
                    type?.getDialog()?.setOnDismissListener {
                        callback.onCancel()
                    }
                }

            })
    }

    @SuppressLint("MissingPermission")
    fun onDevicesFound(devices: List<BluetoothDevice>?) {
        // A null or empty list, or a list with no armed match, falls back to a BLE scan; e.g. a
        // list holding the printer while connectPending is false still scans.
        if (!devices.isNullOrEmpty()) {
            val printer = devices.find { it.name == printerName }
            if (printer != null && connectPending) {
                connectPending = false
                deviceAddress = printer.address
                if (bound) {
                    viewModel.bindPrinter(printerName, areaId)
                } else {
                    connectDevice(printerId, deviceAddress)
                }
            } else {
                searchPrinter()
            }
        } else {
            searchPrinter()
        }
    }

    fun showDeviceDialog(deviceId: String) {
        // The dialog is built once and reused; later calls only refresh the id text and the bind
        // action.
        if (dialog == null) {
            dialog = DialogBuilder(activity)
            viewBinding = TextStatusBinding.inflate(LayoutInflater.from(activity))
            viewBinding!!.subtitleView.setOnClickListener {
                dialog?.dismiss2()
            }
            viewBinding!!.iconView.setOnClickListener {
                dialog?.dismiss2()
            }
            dialog!!.setContentView2(this.viewBinding!!.root)
            dialog!!.setWidth(activity.resources.displayMetrics.widthPixels)
            dialog!!.setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
            dialog!!.setGravity2(Gravity.BOTTOM)
            dialog!!.setBackgroundColor2(Color.TRANSPARENT)
            dialog!!.setAnimationEnabled(false)
            dialog!!.createDialog()
            // The dialog is not cancelable, so it closes only through the two dismiss controls or
            // a bind result. Every close except a successful bind reports onCancel.
            dialog!!.getDialog().setCancelable(false)
            dialog!!.getDialog().setOnDismissListener {
                callback.onCancel()
            }
        }
        viewBinding?.valueView?.text = "设备id：$deviceId"
        viewBinding?.titleView?.setOnClickListener {
            // Set again on each show so the click uses the current deviceId.
            requestBind(deviceId)
        }
        dialog?.show()
    }

    private fun requestBind(deviceId: String) {
        // JP devices bind only after permission and discovery, through bound and connectPending;
        // other devices bind through the view model at once.
        if (BleConstants.isJpDevice(deviceId)) {
            BleDevice.requestLocationPermission(activity, commonHelper) {
                if (it) {
                    bound = true
                    callback.setLoading(true)
                    allowConnect()
                } else {
                    callback.onCancel()
                }
            }
        } else {
            viewModel.bindPrinter(deviceId, areaId)
        }
    }

    interface BindCallback {

        fun setLoading(loading: Boolean)

        fun onCancel()
    }
}
