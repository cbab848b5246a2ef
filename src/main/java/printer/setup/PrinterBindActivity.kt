/*
 * Lists the printers for an area code and lets the user bind or remove them, leaving the
 * repository, permissions, help and server binding to subclasses. onCreate sets the area code,
 * toolbar, LiveData observers and adapter, then loads the list; list and delete results flow back
 * from the view model into deviceList. Binding a Wi-Fi printer needs the MAC of a Bluetooth device
 * whose name equals the chosen entry's deviceIdentity: currentDevice holds that entry through a
 * permission prompt, a found-device list and a BLE scan until bindDevice uses it.
 */
package printer.setup

import app.device.adapter.CutDeviceAdapter
import app.device.adapter.DeviceInfoAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import device.base.BaseActivity
import bluetooth.device.BleDevice
import com.ch999.device.base.viewmodel.BasePrinterViewModel
import com.ch999.device.cut.model.bean.DeviceInfoBean
import com.ch999.device.printer.model.bean.PrinterListResult
import com.ch999.device.printer.model.repository.IPrinterRepository
import com.ch999.device.printer.viewmodel.PrinterViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.inuker.bluetooth.library.search.SearchResult
import app.binding5.RecyclerListBinding
import device.R
import presenter.DialogHelper
import app.loading2.LoadingDialog
import ui.permission.PermissionRequestDialog

abstract class PrinterBindActivity : BaseActivity() {

    /**
     * The view model is created lazily on first access, through a factory given the subclass
     * repository.
     */
    private val viewModel: PrinterViewModel by viewModels { BasePrinterViewModel.Factory(createRepository(), PrinterViewModel::class.java) }
    private var loadingDialog: LoadingDialog? = null

    /**
     * The adapter is built on this same list, and item clicks look entries up in it by adapter
     * position.
     */
    private val deviceList = mutableListOf<DeviceInfoBean>()
    private var adapter: BaseQuickAdapter<DeviceInfoBean, *>? = null
    private lateinit var binding: RecyclerListBinding

    /**
     * Set by a settings tap and cleared after binding; scan and device-list matching compare found
     * names against its deviceIdentity.
     */
    private var currentDevice: DeviceInfoBean? = null
    var areaCodeId: String? = null
        private set
    private var areaName: TextView? = null

    /**
     * 是否第一次进入Activity
     */
    private var isFirst = true;

    /**
     * Read only in setupRecyclerView during onCreate, so it must be set before then to choose the
     * Wi-Fi adapter.
     */
    var isUseWifi = false

    abstract val titleText: String?
    abstract fun createRepository(): IPrinterRepository
    abstract fun getDefAreaCode(): String
    abstract fun onBluetoothEnabled()
    abstract fun onPermissionGranted()
    abstract fun onPermissionDenied()
    abstract fun bindDeviceToServer(uuid: String, deviceId: Int)
    abstract fun onHelpClick()
    abstract fun onPrinterPicked(data: Intent)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RecyclerListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The area code must be set before loadDeviceList, which does nothing while areaCodeId is
        // null.
        initArea() //初始化地区编码
        prepareTitleBar()
        observeViewModel()
        setupRecyclerView()
        loadDeviceList(true)
    }

    override fun onDestroy() {
        BleDevice.stopScan()
        super.onDestroy()
    }

    private fun initArea() {
        areaCodeId = getDefAreaCode()
    }

    private fun prepareTitleBar() {
        loadingDialog = LoadingDialog(this, 5);
        areaName = binding.toolbar.rightCustomView.findViewById(R.id.area_name)
        areaName?.text = titleText ?: ""
        binding.toolbar.rightCustomView.setOnClickListener {
            onHelpClick()
        }
        // Tapping the title stops any running scan first, then forwards the result of permission
        // request 4097 to the subclass hooks.
        binding.title.setOnClickListener {
            BleDevice.stopScan()
            val requestBack = PermissionRequestDialog(this)
            requestBack.requestByIdBoolean(4097) {
                if (it) {
                    onPermissionGranted();
                } else
                    onPermissionDenied()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.getPrinterListResult().observe(this) { result ->

            val data = result.getOrElse {
                DialogHelper.DialogFactory.show(presenter, message = it.message);
                null
            }

            (data as? PrinterListResult)?.let {
                deviceList.clear()
                // Null or empty records leave the list cleared, so the adapter shows its empty
                // view.
                if (it.records.isNullOrEmpty().not())
                    deviceList.addAll(it.records!!.map { device -> device.convert() })
                adapter?.setList(deviceList)
            }
        }

        viewModel.getDeleteResult().observe(this) { result ->

            val data = result.getOrElse {
                DialogHelper.DialogFactory.show(presenter, message = it.message);
                null
            }

            // Any Boolean result, true or false, triggers a refreshing reload of the list.
            if (data is Boolean) {
                loadDeviceList(true)
            }

        }
    }

    private fun setupRecyclerView() {
        adapter = if (isUseWifi) DeviceInfoAdapter(deviceList, false) else CutDeviceAdapter(deviceList, false)
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(this@PrinterBindActivity)
            adapter = this@PrinterBindActivity.adapter
        }
        adapter?.setEmptyView(R.layout.layout_empty)

        adapter?.setOnItemChildClickListener { _, view, position ->
            val device = deviceList.getOrNull(position) ?: return@setOnItemChildClickListener  // 先安全获取
            if (view.id == R.id.tv_settings) {
                currentDevice = device
                // Wi-Fi printers go through location permission and then onBluetoothEnabled to
                // find the MAC; other printers are bound at once with an empty identifier.
                if (device.isWifiPrinter()) {
                    BleDevice.requestLocationPermission(
                        this,
                        presenter
                    ) { isGranted ->
                        if (isGranted) {
                            onBluetoothEnabled()
                        }
                    }
                } else {
                    bindDeviceToServer("", device.id)
                }
            } else if (view.id == R.id.tv_battery) {
                showDeleteConfirmDialog(device)
            }
        }
    }

    private fun showDeleteConfirmDialog(device: DeviceInfoBean) {
        presenter.showConfirmDialog(
            "确定移除此设备吗？", "取消", "确定",
            { dialog, _ ->
                dialog?.dismiss()
            },
            { dialog, _ ->
                dialog?.dismiss()
                // Deletion runs only on confirm; its result comes back through getDeleteResult and
                // reloads the list.
                viewModel.deletePrinter(device.id)
            })
    }

    private fun loadDeviceList(isRefresh: Boolean) {
        areaCodeId?.let {
            viewModel.loadPrinterList(it, isRefresh)
        }
    }

    /**
     * Updates the label, switches the area code and reloads the list for it.
     */
    fun onAreaSelected(name: String, code: String) {
        areaName?.text = name
        areaCodeId = code
        loadDeviceList(true)
    }

    fun startScan() {
        loadingDialog?.show();
        // Only names starting with JP are reported; a name equal to currentDevice's deviceIdentity
        // closes the dialog and binds that MAC.
        BleDevice.startScan(namePrefix = "JP", callback = object : BleDevice.SearchCallback {
            override fun onDeviceFound(device: SearchResult) {
                if (device.name == currentDevice?.deviceIdentity) {
                    dismissDialog()
                    val mac = device.address
                    bindDevice(mac)
                }
            }

            override fun onSearchStopped() {
                dismissDialog()
                showNotFoundToast()
            }
        })
    }

    private fun bindDevice(mac: String) {
        currentDevice?.let {
            bindDeviceToServer(mac, it.id)
        }
        // Once currentDevice is cleared, later scan results or device lists cannot match until
        // another settings tap.
        currentDevice = null
        BleDevice.stopScan()
    }

    private fun showNotFoundToast() {
        DialogHelper.DialogFactory.show(presenter, message = "未匹配到云打印设备(如多次尝试，仍无法发现，建议重启云打印设备)")
    }

    private fun dismissDialog() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    // ----------------- 蓝牙回调 -----------------
    @SuppressLint("MissingPermission")
    fun onBluetoothDevicesFound(devices: List<BluetoothDevice>?) {
        // Devices already reported are checked first; a match binds at once and skips the scan,
        // and otherwise a scan starts, also when the list is null or empty.
        if (!devices.isNullOrEmpty()) {
            val found = devices.find { it.name == currentDevice?.deviceIdentity }
            if (found != null) {
                bindDevice(found.address)
                return
            }
        }
        startScan()
    }


    /**
     * 监听页面恢复
     */
    override fun onResume() {
        super.onResume()
        //非第一次进入Acitivity刷新列表
        if (!isFirst) {
            loadDeviceList(false)
        }
        isFirst = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 111) {
            onPrinterPicked(data)
        }
    }
}
