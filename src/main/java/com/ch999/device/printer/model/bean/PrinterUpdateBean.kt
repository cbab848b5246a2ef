/*
 * Holds a printer's editable settings. isChanged compares them field by field with a PrinterBean,
 * and updateBean copies them from one.
 */
package com.ch999.device.printer.model.bean

import ble.device.BleConstants

open class PrinterUpdateBean {
    var id = 0

    var deviceId: String = ""

    var wifiFlag = 0

    var areaId: String? = null

    var deviceName: String? = null

    var wifiName: String? = null

    var wifiPassword: String? = null

    /**
     * A null argument counts as unchanged. The nullable strings use Kotlin's equals, so two nulls
     * compare equal.
     */
    fun isChanged(data: PrinterBean?): Boolean {
        if (data == null) return false
        return id != data.id
                || deviceId != data.deviceId
                || wifiFlag != data.wifiFlag
                || !areaId.equals(data.areaId)
                || !deviceName.equals(data.deviceName)
                || !wifiName.equals(data.wifiName)
                || !wifiPassword.equals(data.wifiPassword)
    }

    fun isWifiInfoSaved() = !wifiName.isNullOrEmpty() && !wifiPassword.isNullOrEmpty()

    fun updateBean(bean: PrinterBean?) {
        bean ?: return
        this.id = bean.id
        this.deviceId = bean.deviceId
        // wifiFlag is not copied from the bean. It is derived from the deviceId assigned on the
        // line above, so that assignment must come first.
        wifiFlag = if (BleConstants.isJpDevice(deviceId)) 1 else 0
        areaId = bean.areaId
        deviceName = bean.deviceName
        wifiName = bean.wifiName
        wifiPassword = bean.wifiPassword
    }
}
