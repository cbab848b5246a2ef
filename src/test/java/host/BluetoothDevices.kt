package host

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import ble.device.BleConstants
import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.model.BleGattProfile
import com.inuker.bluetooth.library.search.SearchResult
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Device stand-in (the host has no Bluetooth radio): Bluetooth LE and location switched on, and [devices]
 * near by for the BLE client stand-in (stubs' BluetoothClient) to find. Each is a plain cloud printer or
 * film cutter speaking the devices' line protocol as the app writes it ("read_pid;" -> "p:<id>;", ...):
 * it keeps its speeds and the Wi-Fi it joined, and restarts (drops the link) after it takes a new Wi-Fi or
 * installs the firmware the cloud sends it ([NearbyDevice.install]).
 */
fun installBluetoothDevices(vararg devices: NearbyDevice) {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
    shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
    shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    BluetoothClient.NEARBY.clear()
    BluetoothClient.NEARBY.addAll(devices)
}

/** A device near by, advertised as [name] (JP<id> printers, LW_<id> cutters) with identity [id]. */
class NearbyDevice(val name: String, val address: String, val id: String) : BluetoothClient.Peripheral {
    /** The Wi-Fi networks in reach, by name, with their passwords. */
    val networks = mutableMapOf("门店WiFi" to "12345678")
    var wifi: String? = null
    var pressure = 3
    var speed = 5
    @Volatile var version = "1.0.0"
    private var pendingWifi: String? = null
    private var link: BluetoothClient.Link? = null

    /** Installs [firmware] sent by the cloud (it takes half a second) and restarts on it (drops the link). */
    fun install(firmware: String) {
        Handler(Looper.getMainLooper()).postDelayed({
            version = firmware
            link?.drop()
        }, 500)
    }

    private val advertisement by lazy {
        val device = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager::class.java).adapter.getRemoteDevice(address)
        shadowOf(device).setName(name)
        SearchResult(device, -50, ByteArray(0))
    }

    override fun advertisement() = advertisement

    /** The UART service: it notifies its replies on tx and takes the app's writes on rx. */
    override fun profile() = BleGattProfile(listOf(BleGattProfile.BleGattService(BleConstants.serviceUuid, listOf(
        BleGattProfile.BleGattCharacter(BleConstants.txCharUuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY),
        BleGattProfile.BleGattCharacter(BleConstants.rxCharUuid, BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)))))

    override fun onWrite(value: ByteArray, link: BluetoothClient.Link) {
        this.link = link
        val command = String(value, Charsets.UTF_8).removeSuffix(";")
        fun reply(text: String) = link.reply("$text;".toByteArray(Charsets.UTF_8))
        val arg = command.substringAfter(':', "")
        when (command.substringBefore(':')) {
            "read_pid" -> reply("p:$id")
            "read_wifi" -> reply(if (wifi != null) "ip:192.168.1.${address.takeLast(2).toInt(16)}" else "wifi:0")
            "scan_wifi" -> { networks.keys.forEach { reply("swr:$it") }; reply("swr_end:1") }
            "read_speedf" -> reply("speedf:$pressure")
            "read_speedv" -> reply("speedv:$speed")
            "read_version" -> reply("v:$version")
            "speedf" -> reply("set_speedf:" + if (arg.toIntOrNull()?.also { pressure = it } != null) 1 else 0)
            "speedv" -> reply("set_speedv:" + if (arg.toIntOrNull()?.also { speed = it } != null) 1 else 0)
            "ws" -> { pendingWifi = arg; reply("set_ws:1") }
            "wp" -> {
                reply("set_wp:1")
                // it restarts to join the network; a wrong password leaves it off Wi-Fi
                wifi = pendingWifi?.takeIf { networks[it] == arg }
                link.drop()
            }
        }
    }
}
