/*
 * Tracks whether a Bluetooth scan gun is connected and turns its key events into scanned strings.
 * A receiver registered in init follows adapter and connection changes. It checks each newly
 * connected device on a background thread after a one-second wait, and records the device and its
 * name in volatile fields that isScanGunConnected and isScanGunKeyEvent read.
 * tryConnectBondedScanner looks for a scanner among bonded devices and otherwise falls back to an
 * asynchronous HID profile query. State changes reach the registered listener, and ScanInputBuffer
 * collects key-down characters until Enter or a 500 ms pause, then reports the whole string.
 */
package com.soldalin.inventory.uitl

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.view.InputDevice
import android.view.KeyCharacterMap
import android.view.KeyEvent
import com.ch999.baseres.permission.PermissionDescBean
import androidx.core.content.ContextCompat
import ui.permission.PermissionRequestDialog
import res.StringIds
import app.ui4.DialogUtils
import app.calling.ui.Logger2
import common.StringUtils

/**
 * init registers the receiver on this activity, so unregister must be called on the same helper
 * instance to remove it.
 */
class ScanGunKeyEventHelper(private val activity: Activity) {

    companion object {

        // BluetoothProfile.HID_HOST
        private val hidProfileType = 4

        /**
         * Quiet period after the last key before the buffer is flushed; keystrokes must arrive
         * closer together than this to end up in one string.
         */
        private val scanDelayMs = 500L
    }

    /*
     * 扫码枪设备名称
     */
    @Volatile
    var deviceName: String? = null
        private set

    /**
     * 已连接的扫码枪
     */
    @Volatile
    private var connectedDevice: BluetoothDevice? = null

    /**
     * Keyed by the activity's class name, and the activity is fixed per helper, so each add
     * replaces the previous entry and at most one listener is held.
     */
    private val stateListeners = hashMapOf<String, StateChangeListener>()

    /**
     * Lets queryConnectedDevices dispatch STATE_CONNECTED only the first time it finds a scanner.
     */
    private var firstConnect = true
    private var bluetoothAdapter: BluetoothAdapter? = null


    private val stateChangeReceiver = object : BroadcastReceiver() {

        // Set by the latest connection event and cleared on disconnect; guarded by the helper
        // instance so a delayed check can tell whether its event is still current.
        private var pendingDevice: BluetoothDevice? = null
        // True from a STATE_CONNECTED event until the next disconnect; handleScanDevice checks it
        // after its sleep.
        private var connectPending = false

        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED -> {
                    // The Int.MIN_VALUE default, and states other than connected or disconnected,
                    // match no branch below, so those events are ignored.
                    val state =
                        intent.getIntExtra(
                            BluetoothAdapter.EXTRA_CONNECTION_STATE,
                            Int.MIN_VALUE
                        )
                    val mTempBtdevice =
                        intent.getParcelableExtra<BluetoothDevice>("android.bluetooth.device.extra.DEVICE")
                    when (state) {
                        BluetoothAdapter.STATE_CONNECTED -> {
                            synchronized(this@ScanGunKeyEventHelper) {
                                pendingDevice = mTempBtdevice
                                connectPending = true
                            }
                            // Runs on a new thread because handleScanDevice sleeps, so listeners
                            // are notified from that thread, not the main thread.
                            Thread {
                                handleScanDevice(context, mTempBtdevice)
                            }.start()
                        }

                        BluetoothAdapter.STATE_DISCONNECTED -> {
                            synchronized(this@ScanGunKeyEventHelper) {
                                connectPending = false
                                deviceName = null
                                connectedDevice = null
                            }
                            // The fields are cleared before listeners run, so listeners already
                            // see isScanGunConnected as false.
                            dispatchStateChange(state)
                        }
                    }
                }
                // Adapter on/off changes pass the adapter state straight to listeners, or 0 if the
                // extra is missing.
                BluetoothAdapter.ACTION_STATE_CHANGED ->
                    dispatchStateChange(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0))
            }
        }


        private fun handleScanDevice(
            context: Context,
            mTempBtdevice: BluetoothDevice?
        ) {
            // If a disconnect or a newer connect arrives during this sleep, the check below drops
            // this event.
            Thread.sleep(1000)
            synchronized(this@ScanGunKeyEventHelper) {
                // The device is compared by reference: a later connect replaces pendingDevice and
                // a disconnect clears connectPending, so a stale check returns without touching
                // the fields or dispatching.
                if (!connectPending || pendingDevice !== mTempBtdevice) return
                if (hasBluetoothPermission(context)) {
                    var isDevicePresent = false
                    val mTempBtDeviceclass = mTempBtdevice?.bluetoothClass
                    // Only a device of major class 1280 is recorded as a scan gun; any other
                    // class, or a missing one, clears the fields.
                    if (null != mTempBtDeviceclass && 1280 == mTempBtDeviceclass.majorDeviceClass) {
                        isDevicePresent = true
                    }
                    if (isDevicePresent) {
                        //蓝牙扫码正常连接
                        deviceName = mTempBtdevice?.name
                        connectedDevice = mTempBtdevice
                    } else {
                        //蓝牙扫码断开
                        deviceName = null
                        connectedDevice = null
                    }
                } else {
                    //蓝牙扫码断开
                    deviceName = null
                    connectedDevice = null
                }
            }
            // Dispatched outside the lock even when the device was rejected, so listeners must
            // read isScanGunConnected to learn the result.
            dispatchStateChange(BluetoothAdapter.STATE_CONNECTED)
        }
    }


    init {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        register()
        val appName = activity.getString(StringIds.appName)

        // From Android 12 on, the scan and connect runtime permissions are requested; on older
        // versions hasBluetoothPermission treats them as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val request = PermissionRequestDialog(activity)
            val permissions = listOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
            val shortDesc = activity.getString(StringIds.permissionShortDesc, appName)
            val detailDesc = activity.getString(StringIds.permissionDetailDesc, appName)
            request.requestPermissions(
                PermissionDescBean(permissions, shortDesc, detailDesc)
            ) {
                // A denial only shows a warning; the receiver stays registered, and later
                // hasBluetoothPermission checks return false.
                if (!it) {
                    DialogUtils.showWarningOkDialog(
                        activity,
                        "请授予蓝牙权限，否则无法正常使用蓝牙扫码枪",
                        false,
                    )
                }
            }
        }
    }

    /**
     * Each buffer creates a Handler on the calling thread's looper, so it must be created on a
     * thread that has one.
     */
    fun createInputBuffer(listener: ScanSuccessListener) = ScanInputBuffer(listener)

    /**
     * True only while deviceName is non-empty; every disconnect or rejected connect resets it to
     * null.
     */
    fun isScanGunConnected() = !StringUtils.isEmpty(deviceName)

    fun hasBluetoothPermission(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.BLUETOOTH_SCAN
            ) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_GRANTED
        } else true
    }

    /**
     * 判断是否是扫码枪输入的事件
     */
    fun isScanGunKeyEvent(event: KeyEvent): Boolean {
        // Virtual keyboard events and the back and volume keys keep their normal handling even
        // while a scanner is connected.
        return isScanGunConnected()
                && event.deviceId != KeyCharacterMap.VIRTUAL_KEYBOARD
                && event.keyCode != KeyEvent.KEYCODE_BACK
                && event.keyCode != KeyEvent.KEYCODE_VOLUME_UP
                && event.keyCode != KeyEvent.KEYCODE_VOLUME_DOWN
    }

    private fun dispatchStateChange(state: Int) {
        // Copies the listeners under the lock and calls them outside it, so a listener can add
        // another without blocking.
        synchronized(stateListeners) { stateListeners.values.toList() }.forEach {
            it.onStateChanged(state)
        }
    }

    fun unregister() {
        activity.unregisterReceiver(stateChangeReceiver)
    }

    private fun register() {
        val stateChangeFilter =
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        stateChangeFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
        activity.registerReceiver(stateChangeReceiver, stateChangeFilter)
    }

    fun addStateChangeListener(listener: StateChangeListener) {
        synchronized(stateListeners) {
            stateListeners[activity.javaClass.toString()] = listener
        }
    }

    inner class ScanInputBuffer(
        private val listener: ScanSuccessListener
    ) {

        private val buffer = StringBuffer()

        private val handler = Handler()

        /**
         * Tracked from the shift key events themselves instead of the event's metaState.
         */
        private var shiftPressed = false
        private val flushTask = Runnable { flush() }

        // shift 数字替换（扫码枪用美式布局）
        private val shiftedDigits = arrayOf(
            ')', '!', '@', '#', '$', '%', '^', '&', '*', '('
        )

        fun onKeyEvent(event: KeyEvent) {
            val keyCode = event.keyCode

            // 1. 手动跟踪 shift 状态（SHIFT_LEFT / SHIFT_RIGHT）
            updateShiftState(event)

            // 2. 只处理按下事件
            if (event.action != KeyEvent.ACTION_DOWN) return

            // 3. 转成字符
            val c = keyToChar(event)
            // Unmapped keys, such as shift and Enter, append nothing; apart from Enter, they still
            // restart the flush timer.
            if (c != '\u0000') {
                buffer.append(c)
            }

            // 4. 回车：立即输出
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // Cancels the pending delayed flush so the string is reported once, right after
                // Enter.
                handler.removeCallbacks(flushTask)
                handler.post(flushTask)
                return
            }

            // 5. 普通字符：延迟 flush
            handler.removeCallbacks(flushTask)
            // Each key pushes the flush back by 500 ms, so keys at 0, 30 and 60 ms flush together
            // at 560 ms.
            handler.postDelayed(flushTask, scanDelayMs)
        }

        /**
         * 手动维护 shift 状态
         */
        private fun updateShiftState(event: KeyEvent) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_SHIFT_LEFT,
                KeyEvent.KEYCODE_SHIFT_RIGHT -> {
                    // Down sets the flag and up clears it for either side, so releasing one shift
                    // clears it even while the other is held.
                    shiftPressed =
                        (event.action == KeyEvent.ACTION_DOWN)
                }
            }
        }

        /**
         * 自己实现最小映射，忽略 metaState
         */
        private fun keyToChar(event: KeyEvent): Char {
            val keyCode = event.keyCode

            return when (keyCode) {

                // 字母
                in KeyEvent.KEYCODE_A..KeyEvent.KEYCODE_Z -> {
                    // Example: KEYCODE_C with shift gives 'A' + 2 = 'C', and without shift gives
                    // 'c'.
                    val base = if (shiftPressed) 'A' else 'a'
                    (base + (keyCode - KeyEvent.KEYCODE_A)).toChar()
                }

                // 数字 0-9
                in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 -> {
                    if (shiftPressed) {
                        // Example: shift with KEYCODE_2 picks index 2, which is '@'.
                        shiftedDigits.getOrElse(keyCode - KeyEvent.KEYCODE_0) { '0' }
                    } else {
                        ('0' + (keyCode - KeyEvent.KEYCODE_0))
                    }
                }

                // 常见符号
                KeyEvent.KEYCODE_MINUS -> if (shiftPressed) '_' else '-'
                KeyEvent.KEYCODE_PERIOD -> '.'
                KeyEvent.KEYCODE_SLASH -> '/'
                KeyEvent.KEYCODE_BACKSLASH -> if (shiftPressed) '|' else '\\'

                else -> '\u0000'
            }
        }


        private fun flush() {
            val code = buffer.toString()
            // An empty buffer, such as Enter pressed alone, reports nothing but is still cleared.
            if (code.isNotEmpty()) {
                listener.onScanSuccess(code)
            }
            buffer.setLength(0)
        }
    }

    private fun queryConnectedDevices() {
        // The proxy arrives asynchronously, so any scanner found here is recorded after
        // tryConnectBondedScanner has already returned false.
        bluetoothAdapter!!.getProfileProxy(activity, object : BluetoothProfile.ServiceListener {
            override fun onServiceDisconnected(profile: Int) {
                Logger2.info("onServiceDisconnected")
            }

            override fun onServiceConnected(profile: Int, proxy: BluetoothProfile?) {
                try {
                    // A null proxy throws here and is caught below, like any other failure during
                    // the search.
                    val connectedDevices: List<BluetoothDevice>? = proxy!!.getConnectedDevices()
                    if (connectedDevices != null && connectedDevices.isNotEmpty())
                    //在已连接的设备中查找扫码枪
                        for (connectedDevice: BluetoothDevice in connectedDevices) {
                            if (hasBluetoothPermission(activity)
                                && 1280 == connectedDevice.getBluetoothClass()
                                    .getMajorDeviceClass()
                            ) {
                                // The first connected device that passes the permission check and
                                // has major class 1280 is recorded; the loop does not check later
                                // devices.
                                deviceName = connectedDevice.getName()
                                this@ScanGunKeyEventHelper.connectedDevice = connectedDevice
                                if (firstConnect) {
                                    dispatchStateChange(BluetoothAdapter.STATE_CONNECTED)
                                    firstConnect = false
                                }
                                break
                            }
                        }
                } catch (e: Exception) {
                    Logger2.error(e.toString())
                }
                // The proxy is closed after the search, whether or not a scanner was found or an
                // exception was thrown.
                bluetoothAdapter!!.closeProfileProxy(hidProfileType, proxy)
            }
        }, hidProfileType)
    }

    /**
     * Returns true only for a bonded peripheral whose name matches a current input device.
     * Otherwise it starts the profile query and returns false; the early returns skip that query.
     */
    fun tryConnectBondedScanner(): Boolean {
        val bluetoothAdapter = bluetoothAdapter ?: return false
        if (!hasBluetoothPermission(activity))
            return false

        val bondedDevices = bluetoothAdapter.bondedDevices
        if (bondedDevices == null || bondedDevices.isEmpty()) {
            return false
        }
        for (device in bondedDevices) {
            if (device.bluetoothClass.majorDeviceClass == BluetoothClass.Device.Major.PERIPHERAL) {
                // Nameless devices are skipped because presence is matched by name.
                if (device.name == null) continue
                val isDevicePresent: Boolean = isInputDevicePresent(device.name)
                if (isDevicePresent) {
                    deviceName = device.name
                    connectedDevice = device
                    return true
                }
            }
        }

        queryConnectedDevices()
        return false
    }

    /**
     * 检测当前手机是否存在当前蓝牙设备的输入设备
     */
    fun isInputDevicePresent(deviceName: String): Boolean {
        var isDevicePresent = false

        val inputDeviceIds = InputDevice.getDeviceIds()

        // Create a list of InputDevices
        val inputDeviceList: MutableList<InputDevice?> = ArrayList<InputDevice?>(inputDeviceIds.size)

        for (inputDeviceId in inputDeviceIds) {
            val inputDevice = InputDevice.getDevice(inputDeviceId)
            inputDeviceList.add(inputDevice)
        }

        if (!inputDeviceList.isEmpty()) {
            for (inputDevice in inputDeviceList) {
                // Exact name match only; null devices never match, since deviceName is non-null.
                if (inputDevice?.name == deviceName) {
                    isDevicePresent = true
                    break
                }
            }
        }
        return isDevicePresent
    }

    interface ScanSuccessListener {
        fun onScanSuccess(result: String)
    }

    interface StateChangeListener {
        fun onStateChanged(state: Int)
    }

}
