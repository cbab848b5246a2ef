/*
 * Serializable record of one device's name, identity, id and two online flags.
 */
package com.ch999.device.cut.model.bean

import ble.device.BleConstants
import java.io.Serializable

data class DeviceInfoBean(
        var deviceName: String?= null,
        var deviceIdentity: String?= null,
        var id: Int = 0,
        var online: Boolean = false,
        var companionOnline: Boolean = false
): Serializable{
        /**
         * The result depends only on deviceIdentity, which is passed to BleConstants.isJpDevice.
         */
        fun isWifiPrinter() = BleConstants.isJpDevice(deviceIdentity)
}
