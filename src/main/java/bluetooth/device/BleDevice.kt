/*
 * Wraps one shared BluetoothClient to check BLE readiness, scan for devices filtered by name
 * prefix, connect to a single MAC address, receive notifications on the tx characteristic and
 * write to the rx characteristic. The companion functions serve every instance through one lazily
 * created client. Each instance holds the target address, a ConnectCallback, a connectState number
 * and at most one pending reconnect timer. On a successful connect, the connect callback requests
 * an MTU, registers the notify and reports onServicesReady. Drops reach onBluetoothDisabled only
 * while the status listener is registered, and startTimeout schedules a reconnect that
 * cancelTimeout can abort.
 */
package bluetooth.device

import android.app.Activity
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import app.dialog5.DialogBuilder
import ble.device.BleConstants
import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse
import com.inuker.bluetooth.library.connect.response.BleWriteResponse
import com.inuker.bluetooth.library.search.response.SearchResponse
import com.ch999.lib.common.provider.JiujiContextProvider
import com.inuker.bluetooth.library.connect.options.BleConnectOptions
import com.inuker.bluetooth.library.search.SearchRequest
import com.inuker.bluetooth.library.search.SearchResult
import presenter.DialogHelper
import java.util.UUID
import java.util.concurrent.TimeUnit
import app.calling.ui.Logger2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ui.permission.PermissionRequestDialog

/**
 * BLE设备管理类
 */
class BleDevice(
    private val macAddress: String?,
    private val callback: ConnectCallback
) {
    companion object {
        /**
         * Shared by all BleDevice instances and created on the first getClient call, so every
         * instance scans and connects through the same client.
         */
        private var client: BluetoothClient? = null
        
        /**
         * 检查蓝牙和定位是否可用
         */
        private fun checkBleAvailable(
            context: Context,
            enable: (result: Boolean) -> Unit,
            notSupport: (msg: String) -> DialogBuilder?
        ) {
            // The safe cast turns a missing BluetoothManager into a null adapter instead of
            // throwing.
            val blue = (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
            // A missing adapter or a missing BLE feature ends the check with the unsupported
            // message, and enable is not called.
            if (blue == null || !context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                notSupport.invoke("该设备不支持BLE蓝牙")
                return
            }

            // A disabled adapter and closed location both end in the same hint, and enable is not
            // called in either case.
            if (!blue.isEnabled) {
                showEnableHint(notSupport)
                return
            }

            val locationMgr = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Either the GPS or the network provider being on counts as location open.
            val isLocationOpen = locationMgr.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationMgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            
            if (!isLocationOpen) {
                showEnableHint(notSupport)
            } else {
                // enable only ever receives true; every failing path goes through notSupport
                // instead.
                enable(true)
            }
        }

        /**
         * 检查设备定位
         */
        fun requestLocationPermission(
            activity: Activity,
            dialogHelper: DialogHelper,
            callback: (Boolean) -> Unit
        ) {
            PermissionRequestDialog(activity).requestByIdBoolean(4099) { enable ->
                if (enable) {
                    // The caller's callback is passed as enable, so it gets true on success; on
                    // any failure it gets false only when the message dialog is later dismissed,
                    // and it gets no value at all if showMessageDialog returns null.
                    checkBleAvailable(activity, callback) { message ->
                        dialogHelper.showMessageDialog(message = message)?.also { builder ->
                            builder.dialog?.setOnDismissListener {
                                callback(false)
                            }
                        }
                    }
                } else {
                    // On denial the callback is not invoked; the outcome is left to dialogHelper.
                    dialogHelper.onPermissionDenied()
                }
            }
        }

        /**
         * 显示提示
         */
        private fun showEnableHint(notSupport: (msg: String) -> DialogBuilder?) {
            // The hint dialog blocks back-press and outside-touch cancel, so it closes only
            // through its own dismissal, which is where requestLocationPermission reports false.
            notSupport.invoke("请先开启蓝牙及手机定位后，再进行设备扫描")?.let { builder ->
                builder.dialog?.apply {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                }
            }
        }

        fun getClient(): BluetoothClient {
            if (client == null) {
                // Null is checked again inside the lock so two threads that both saw null still
                // create only one client.
                synchronized(BleDevice::class.java) {
                    if (client == null) {
                        // Built from the context supplied by the provider, not from any caller's
                        // context.
                        client = BluetoothClient(JiujiContextProvider.getContext())
                    }
                }
            }
            return client!!
        }

        /**
         * 扫描设备
         */
        fun startScan(
            scanTime: Int = 3000,
            scanRssi: Int = 10,
            namePrefix: String = "",
            callback: SearchCallback
        ) {
            // Both scan values are passed to the builder unchanged; the defaults are 3000 and 10.
            val request = SearchRequest.Builder()
                .searchBluetoothLeDevice(scanTime, scanRssi)
                .build()
            
            getClient().search(request, object : SearchResponse {
                override fun onSearchStarted() {
                    callback.onSearchStarted()
                }

                // Null results are dropped silently.
                override fun onDeviceFounded(device: SearchResult?) {
                    device?.let {
                        // 过滤掉不以指定字符串开头的设备
                        if (namePrefix.isNotEmpty() && (it.name.isNullOrBlank() ||
                            !it.name.startsWith(namePrefix, ignoreCase = true))) {
                            // With prefix "ab", "ABC-1" passes because case is ignored, while
                            // "xab" and an unnamed device are skipped; an empty prefix passes
                            // every device, unnamed ones included.
                            return // 跳过不满足过滤条件的设备
                        }
                        callback.onDeviceFound(it)
                    }
                }

                override fun onSearchStopped() {
                    callback.onSearchStopped()
                }

                override fun onSearchCanceled() {
                    callback.onSearchCancelled()
                }
            })
        }

        /**
         * 停止扫描
         */
        fun stopScan() {
            getClient().stopSearch()
        }

        /**
         * 向蓝牙注册监听，未做超时处理
         */
        fun registerNotify(macAddress: String?, response: (String) -> Unit) {
            // The registration result in onResponse is ignored, so a failed subscribe is not
            // reported to the caller.
            getClient().notify(
                macAddress,
                BleConstants.serviceUuid,
                BleConstants.txCharUuid,
                object : BleNotifyResponse {
                    override fun onResponse(code: Int) {
                        // register feedback
                    }

                    override fun onNotify(
                        service: UUID?,
                        character: UUID?,
                        value: ByteArray?
                    ) {
                        // Only notifications from the expected service and tx characteristic are
                        // forwarded; Kotlin's String(ByteArray) decodes the bytes as UTF-8.
                        if (service == BleConstants.serviceUuid && character == BleConstants.txCharUuid && value != null) {
                            response(String(value))
                        }
                    }
                }
            )
        }
    }

    /**
     * 当前连接状态：0 连接中，1 未连接，2 已连接
     */
    var connectState = 0
    
    /**
     * 延时重连任务
     */
    private var timerDisposable: Disposable? = null

    /**
     * 连接状态监听：16 为已连接，32 为已断开
     */
    private val statusListener = object : BleConnectStatusListener() {
        // Receives events only between registerConnectStatusListener and
        // unregisterConnectStatusListener.
        override fun onConnectStatusChanged(mac: String?, status: Int) {
            when (status) {
                16 -> {
                    connectState = 2
                }
                32 -> {
                    // A disconnect that arrives before the state reached 2, for example during
                    // connecting, is ignored, so onBluetoothDisabled fires at most once per
                    // established connection.
                    if (connectState == 2) {
                        connectState = 1
                        callback.onBluetoothDisabled()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * 回调定义
     */
    interface ConnectCallback {
        fun onConnectChanged(isConnected: Boolean)
        fun onServicesReady()
        fun onDataReceived(data: String)
        fun onBluetoothDisabled()
    }

    /**
     * 搜索回调定义
     */
    interface SearchCallback {
        /**
         * The default no-op lets implementers skip the start and cancel events.
         */
        fun onSearchStarted() {}
        fun onDeviceFound(device: SearchResult)
        fun onSearchStopped()
        fun onSearchCancelled() {}
    }

    /**
     * 连接设备
     */
    fun startConnect() {
        // Reset to 0 before every attempt, reconnects included.
        connectState = 0
        // The library retries up to 3 times, with 10-second limits for both connecting and service
        // discovery.
        getClient().connect(
            macAddress,
            BleConnectOptions.Builder()
                .setConnectRetry(3)
                .setConnectTimeout(10000)
                .setServiceDiscoverTimeout(10000)
                .build()
        ) { code, data ->
            // 0 表示连接成功
            if (code == 0) {
                // Connection is reported before services are inspected, so onServicesReady may
                // never follow if the service or characteristic is absent.
                connectState = 2
                callback.onConnectChanged(true)
                
                // With a null profile there is no MTU request, no notify registration and no
                // onServicesReady.
                data?.let { profile ->
                    // 链接成功后 设置MTU
                    getClient().requestMtu(macAddress, 128) { mtuCode, mtu ->
                        Logger2.log("requestMtu $mtuCode $mtu")
                    }

                    // Only the first service whose UUID matches is examined; the return below ends
                    // the callback whether or not a characteristic matched.
                    profile.services.forEach { service ->
                        if (BleConstants.serviceUuid == service.uuid) {
                            service.characters.forEach { character ->
                                if (character.uuid == BleConstants.txCharUuid || character.uuid == BleConstants.rxCharUuid) {
                                    // Notify always listens on the tx characteristic, whichever of
                                    // tx or rx matched.
                                    registerNotify(macAddress) { value ->
                                        callback.onDataReceived(value)
                                    }
                                    callback.onServicesReady()
                                    // Leaving here guarantees at most one notify registration and
                                    // one onServicesReady per connect.
                                    return@connect
                                }
                            }
                            return@connect
                        }
                    }
                }
            } else {
                // A failure after the library's retries sets state 1; no further retry is
                // scheduled here.
                connectState = 1
                callback.onConnectChanged(false)
            }
        }
    }

    /**
     * 延时 5 秒后重连
     */
    fun startTimeout() {
        // Cancelling first keeps at most one pending reconnect timer.
        cancelTimeout()
        
        // The timer waits on the io scheduler and delivers on the main thread, so reconnect runs
        // on the main thread.
        timerDisposable = Observable.timer(
            5000L,
            TimeUnit.MILLISECONDS
        )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            reconnect()
        }
    }

    /**
     * 取消延时重连
     */
    fun cancelTimeout() {
        timerDisposable?.let { disposable ->
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }
        // Clearing the field lets the next startTimeout start from a clean slate.
        timerDisposable = null
    }

    /**
     * 断开连接
     */
    fun disconnect() {
        // connectState is not changed here; it moves from 2 to 1 only through the status listener,
        // if it is registered.
        getClient().disconnect(macAddress)
    }

    /**
     * 注册连接状态监听器
     */
    fun registerConnectStatusListener() {
        // The same listener object is used for registering and unregistering, so the unregister
        // call matches.
        getClient().registerConnectStatusListener(macAddress, statusListener)
    }

    /**
     * 反注册连接状态监听器
     */
    fun unregisterConnectStatusListener() {
        getClient().unregisterConnectStatusListener(macAddress, statusListener)
    }

    /**
     * 重连
     */
    fun reconnect() {
        // Runs a full startConnect, resetting the state to 0 and re-registering the notify on
        // success.
        startConnect()
    }

    /**
     * 写入数据
     */
    fun writeData(bytes: ByteArray?, writeListener: BleWriteResponse?) {
        // Writes always go to the rx characteristic; notifications arrive on tx.
        getClient().write(
            macAddress,
            BleConstants.serviceUuid,
            BleConstants.rxCharUuid,
            bytes,
            writeListener
        )
    }
}
