package device.base

import ble.device.BleConstants

/**
 * Base activity for device activities.
 */
abstract class DeviceActivity : BaseActivity() {

    var macAddress: String? = null
    /** Its JVM getter is renamed: Context.getDeviceId() (API 34) has the same signature. */
    @get:JvmName("getDeviceIdExtra")
    var deviceId: Int = 0

    /**
     * A missing extra leaves macAddress null and deviceId 0. Subclasses may override this to read
     * more extras.
     */
    open fun loadIntentExtras() {
        intent?.let {
            macAddress = it.getStringExtra("deviceMacAddress")
            deviceId = it.getIntExtra("deviceId", 0)
        }
    }

    abstract fun getTitleText(): String
    abstract fun getSubtitleText(): String

    /**
     * Codes 1 to 6 pick a read command, e.g. 5 gives the UTF-8 bytes of "read_pid;". Any other
     * code sends only ";".
     */
    fun buildReadCommand(funType: Int): ByteArray {
        val commandFormat = when (funType) {
            1 -> "read_wifi;"
            2 -> "scan_wifi;"
            3 -> "read_speedf;"
            4 -> "read_speedv;"
            5 -> "read_pid;"
            6 -> "read_version;"
            else -> ";"
        }
        return commandFormat.toByteArray(Charsets.UTF_8)
    }

    /**
     * Codes 10 to 13 use BleConstants formats: 10 and 11 the two speeds (read back by codes 3 and
     * 4), 12 the WiFi name ("ws") and 13 the WiFi password ("wp"), as the device screens send
     * them. Any other code sends the value followed by ";", e.g. (99, "abc") gives "abc;".
     */
    fun buildWriteCommand(funType: Int, value: String): ByteArray {
        val commandFormat = when (funType) {
            10 -> BleConstants.speedFormat
            11 -> BleConstants.speedVFormat
            12 -> BleConstants.wheelSpeedFormat
            13 -> BleConstants.wheelPowerFormat
            else -> "%s;"
        }
        return String.format(commandFormat, value).toByteArray(Charsets.UTF_8)
    }

    fun showMessageDialog(message: String) {
        presenter.showAlert("", message)
    }

    /**
     * Cannot be cancelled by back press or an outside touch, and dismissing it finishes the
     * activity.
     */
    fun showDialog(message: String) {
        presenter.showAlert("", message)?.apply {
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setOnDismissListener { dialog -> finish() }
        }
    }

    /**
     * Cancel only dismisses the dialog. Update dismisses it and then runs updateRoom.
     */
    fun showRoomUpdateDialog(
        message: String? = null,
        updateRoom: () -> Unit
    ) {

        // The default prompt is used when no message is given.
        val tip = message ?: "检测到可用更新，请点击更新按钮进行更新"

        presenter.showConfirmDialog(tip, "取消", "更新",
            { which, _ ->
                which?.dismiss()
            }) { which, _ ->
            which?.dismiss()
            updateRoom.invoke()
        }
    }


}
