/*
 * Shows the film-cutting devices for an area code, loaded through a view model, and lets the user
 * connect to or remove each one. Observers set up in onCreate receive the view model's results,
 * fill deviceList and push it into the adapter. Connecting picks cutDevice, asks for location
 * permission and then calls onLannoTecConfirmed. connectMatchedDevice matches paired Bluetooth
 * devices by name or falls back to a BLE scan, and bindDevice passes the address to saveBinding. A
 * deviceId passed in the intent narrows the list to that one device and starts connecting on its
 * own.
 */
package lannotec.connect

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding5.RecyclerListBinding
import app.device.adapter.CutDeviceAdapter
import presenter.DialogHelper
import app.ids.LayoutIds
import app.ids.ViewIds
import app.loading2.LoadingDialog
import bluetooth.device.BleDevice
import com.ch999.device.cut.model.bean.DeviceInfoBean
import com.ch999.device.cut.model.repository.ILannoTecRepository
import com.inuker.bluetooth.library.search.SearchResult
import lannotec.viewmodel.DeviceListViewModel
import device.base.BaseActivity

abstract class LannoTecBaseActivity : BaseActivity() {

    abstract fun createRepository(): ILannoTecRepository
    abstract fun loadDefaultAreaCode(): String
    abstract fun openAddDevice()
    abstract fun getHeaderTitle(): String?
    abstract fun onLannoTecConfirmed()
    abstract fun updateList(deviceList: List<DeviceInfoBean>?)
    abstract fun onPickResult(data: Intent?)
    abstract fun saveBinding(mac: String?,deviceId:Int)

    /**
     * The factory calls createRepository only when viewModel is first read, which happens in
     * initObserves during onCreate.
     */
    private val viewModel: DeviceListViewModel by viewModels {
        DeviceListViewModel.DeviceListViewModelFactory(
                createRepository()
        )
    }
    private var _binding: RecyclerListBinding? = null
    /**
     * Throws if read before onCreate inflates the layout.
     */
    val binding: RecyclerListBinding
        get() = _binding!!
    private var areaTextView: TextView? = null

    /**
     * 适配器
     */
    protected var adapter: CutDeviceAdapter? = null

    /**
     * 地区码
     */
    protected var areaCode: String? = null

    /**
     * 连接切膜机进度条
     */
    var progressDialog:LoadingDialog? = null

    /**
     * 需要绑定的切膜设备
     */
    private var cutDevice:DeviceInfoBean? = null

    /**
     * 所有设备的数据列表
     */
    protected val deviceList: MutableList<DeviceInfoBean> = ArrayList()

    /**
     * 是不是第一次进入
     */
    private var firstResume = true

    /**
     * 传入的设备id，默认-1
     */
    private var deviceId = -1

    /**
     * Holds the intent extra, or -1 when none was passed, and is set only once initHeader has run.
     */
    fun currentDeviceId(): Int = deviceId

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code -1 (RESULT_OK) with non-null data for request 111 reaches onPickResult;
        // everything else is ignored.
        if (resultCode == -1 && data != null && requestCode == 111) {
            onPickResult(data)
        }
    }
    /**
     * The order matters. initAreaCode and initHeader must run before requestDeviceList, because a
     * null areaCode sends no query and deviceId would still be -1.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = RecyclerListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initAreaCode()
        initHeader()
        initObserves()
        initRecyclerView()
        requestDeviceList(true)
    }

    override fun onResume() {
        super.onResume()
        // Skips the first resume, since onCreate already queried. Also skips when a deviceId was
        // passed, because each reload would run the auto-connect in onDeviceListResult again.
        if (!firstResume && deviceId == -1) {
            //每次界面重启都刷新列表
            requestDeviceList(false)
        }
        firstResume = false
    }
    override fun onDestroy() {
        BleDevice.stopScan()
        super.onDestroy()
    }
    private fun initAreaCode() {
        areaCode = loadDefaultAreaCode()
    }

    private fun initObserves() {
        viewModel.deviceList.observe(this) { result ->
            onDeviceListResult(result)
        }
        viewModel.deleteResult.observe(this) { result ->
            onDeleteResult(result)
        }
    }
    /**
     * With a deviceId, only the entry with that id is kept and becomes cutDevice, and connecting
     * starts once permission is granted. If no entry matches, the list stays empty. Without a
     * deviceId the whole list is shown, and a null list gives an empty one. On failure a message
     * is shown and deviceList is left as it was.
     */
    private fun onDeviceListResult(result: Result<List<DeviceInfoBean>>) {
        if (result.isSuccess) {
            val list = result.getOrNull()
            deviceList.clear()
            //如果是从连接进来的
            if (deviceId != -1) {
                list?.firstOrNull {
                    it.id == deviceId
                }?.also {
                    deviceList.add(it)
                    cutDevice = it
                    //判断蓝牙是否可用
                    BleDevice.requestLocationPermission(this,presenter){ isOk->
                        if(isOk){
                            //就开启儿蓝牙相关
                            onLannoTecConfirmed()
                        }
                    }
                }
            } else {
                deviceList.addAll(list ?: arrayListOf())
            }
            adapter?.setList(deviceList)
        }
        result.exceptionOrNull()?.run {
            DialogHelper.DialogFactory.showMessage(presenter, message = message)
        }
    }

    private fun onDeleteResult(result: Result<Any>) {
        if (result.isSuccess) {
            // Reloads with refresh set to true so the removed entry disappears from the list.
            requestDeviceList(true)
        }
        result.exceptionOrNull()?.run {
            DialogHelper.DialogFactory.showMessage(presenter, message = message)
        }
    }

    private fun confirmRemove(deviceInfo: DeviceInfoBean) {
        presenter.showConfirm("确定要将此切膜机移除吗？", "取消", "确定",
                { di, which -> dismissDialog(di, which) },
                { di, which -> onRemoveConfirmed(deviceInfo, di, which) })
    }
    private fun dismissDialog(di: DialogInterface?, which: Int) {
        di?.dismiss()
    }
    private fun onRemoveConfirmed(deviceInfo: DeviceInfoBean, dialogInterface: DialogInterface?, i: Int) {
        dialogInterface?.dismiss()
        viewModel.deleteDevice(deviceInfo.id)
    }
    private fun initRecyclerView() {
        adapter = CutDeviceAdapter(deviceList)
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        adapter?.setEmptyView(LayoutIds.emptyView)
        // Uses getOrNull, so a position that no longer exists in deviceList does nothing.
        adapter?.setOnItemChildClickListener { _, view, position ->
            if (view.id == ViewIds.tvConnect) {
                //连接
                cutDevice = deviceList.getOrNull(position) ?: return@setOnItemChildClickListener
                //判断蓝牙是否可用
                BleDevice.requestLocationPermission(this,presenter){ isOk->
                    if(isOk){
                        //就开启儿蓝牙相关
                        onLannoTecConfirmed()
                    }
                }
            } else if (view.id == ViewIds.tvRemove) {
                //移除
                deviceList.getOrNull(position)?.let(::confirmRemove)
            }
        }
    }
    private fun initHeader() {
        //获取穿过来的id值
        deviceId = intent?.getIntExtra("deviceId", -1) ?: -1
        progressDialog = LoadingDialog(this, 5)
        areaTextView =
                binding.toolbar.rightCustomView.findViewById(ViewIds.tvArea)
        areaTextView?.text = getHeaderTitle() ?: ""
        binding.toolbar.rightCustomView.setOnClickListener {
            openAddDevice()
        }
        //刷新功能
        binding.title.setOnClickListener {
            BleDevice.stopScan();
            updateList(deviceList)
        }
    }
    private fun requestDeviceList(refresh: Boolean) {
        // Sends no query while areaCode is null.
        areaCode?.let { viewModel.queryDeviceList(it, deviceId, refresh) }
    }


    /**
     * 连接符合绑定设备
     */
    @SuppressLint("MissingPermission")
    fun connectMatchedDevice(pairedDevices: MutableList<BluetoothDevice>?) {
        //如果有已经配对成功的，停止搜索，连接设备返回
        if (!pairedDevices.isNullOrEmpty()) {
            //检查设置中的配对设备是否是切膜机，如果是切膜机，直接连接
            var needDevice:BluetoothDevice? = null
            // Each name loses its first three characters before it is compared with
            // deviceIdentity, so "LW_A3F5" becomes "A3F5". Names of three characters or fewer are
            // compared whole. The first match wins.
            for (device in pairedDevices) {
                //匹配原则 LW_A3F5 要的设备
                //后面拼接的数字，与通过蓝牙名称匹访的相同
                var newDeviceName: String? = null
                newDeviceName = if(device.name.length > 3) device.name.substring(3,device.name.length) else device.name
                if (newDeviceName == cutDevice?.deviceIdentity) {
                    needDevice = device
                    break
                }
            }
            //查找到需要去配对的设备
            if(needDevice != null){
                bindDevice(needDevice.address)
            }else{
                //需要去搜索指定设备
                startScan()
            }
            return
        }
        //需要去搜索指定设备
        startScan()
    }
    /**
     * Dismisses only while the dialog is showing.
     */
    private fun dismissLoading(){
        if(progressDialog?.isShowing == true){
            progressDialog?.dismiss()
        }
    }
    private fun startScan(){
        progressDialog?.show()
        // The scan looks only for names starting with "LW_". Cutting off the first three
        // characters therefore leaves the same suffix as the paired-device match.
        BleDevice.startScan(namePrefix = "LW_", callback = object:BleDevice.SearchCallback{
            override fun onDeviceFound(device: SearchResult) {
                val newDeviceName = device.name.substring(3,device.name.length)
                if (newDeviceName == cutDevice?.deviceIdentity) {
                    dismissLoading()
                    //发现蓝牙
                    bindDevice(device.address)
                }
            }

            // When the search stops, the loading dialog is closed and the not-found message is
            // shown.
            override fun onSearchStopped() {
                dismissLoading()
                showNotFound()
            }

        })
    }
    /**
     * Saves only while a cutDevice is pending. Clearing it afterwards means later scan hits
     * compare against null and no longer match, so a device is saved once.
     */
    private fun bindDevice(btDeviceAddress: String) {
        cutDevice?.let {
            saveBinding(btDeviceAddress,it.id)
        }
        cutDevice = null
        BleDevice.stopScan()
    }
    private fun showNotFound() {
        DialogHelper.DialogFactory.showMessage(presenter, message = "未匹配到切膜设备(如多次尝试，仍无法发现，建议重启切膜机)")
    }
    /**
     * Replaces the shown area name and the area code, then reloads the list with refresh set to
     * true.
     */
    fun onAreaSelected(areaName: String, areaCode: String) {
        areaTextView?.text =  areaName
        this.areaCode = areaCode
        requestDeviceList(true)
    }
}
