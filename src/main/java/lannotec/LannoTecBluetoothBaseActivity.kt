package lannotec

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding5.RecyclerListBinding
import bluetooth.device.BleDevice
import com.ch999.device.cut.model.bean.DeviceInfoBean
import com.inuker.bluetooth.library.search.SearchResult
import device.adapter.SearchResultAdapter
import device.base.BaseActivity
import presenter.DialogHelper

/**
 * The film cutters ("LW_" names) found nearby that are not bound yet (the bound ones come in the
 * "deviceList" extra); picking one hands its address to the subclass.
 */
abstract class LannoTecBluetoothBaseActivity : BaseActivity() {

    abstract fun onAddressSelected(address: String)

    private lateinit var binding: RecyclerListBinding
    private val found: MutableList<SearchResult> = ArrayList()
    private val adapter = SearchResultAdapter(found)
    private var boundIdentities: Set<String?> = emptySet()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        @Suppress("UNCHECKED_CAST")
        boundIdentities = (intent?.getSerializableExtra("deviceList") as? List<DeviceInfoBean>)
            .orEmpty().map { it.deviceIdentity }.toSet()
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val device = found.getOrNull(position) ?: return@setOnItemClickListener
            BleDevice.stopScan()
            onAddressSelected(device.address)
        }
        binding.title.setOnClickListener { scan() }
        BleDevice.requestLocationPermission(this, presenter) { if (it) scan() }
    }

    private fun scan() {
        BleDevice.stopScan()
        found.clear()
        adapter.notifyDataSetChanged()
        BleDevice.startScan(namePrefix = "LW_", callback = object : BleDevice.SearchCallback {
            override fun onDeviceFound(device: SearchResult) {
                if (device.name.substring(3) in boundIdentities) return
                if (found.any { it.address == device.address }) return
                found.add(device)
                adapter.notifyDataSetChanged()
            }

            override fun onSearchStopped() {
                if (found.isEmpty()) {
                    DialogHelper.DialogFactory.showMessage(presenter, "未发现可添加的切膜设备(如多次尝试，仍无法发现，建议重启切膜机)")
                }
            }
        })
    }

    override fun onDestroy() {
        BleDevice.stopScan()
        super.onDestroy()
    }
}
