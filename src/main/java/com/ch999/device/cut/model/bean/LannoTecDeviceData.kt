/*
 * Mutable record of one device: area, identity, name, address, pressure, speed, online state,
 * Wi-Fi credentials and a QR code value.
 */
package com.ch999.device.cut.model.bean

data class LannoTecDeviceData(
    var id: Int = 0,
    var areaCode: String? = null,
    var area: String? = null,
    var deviceIdentity: String? = null,
    var deviceName: String? = null,
    var deviceAddress: String? = null,
    var pressure: Int = 0,
    var speed: Int = 0,
    var onLine: Boolean = false,
    var wifiName: String? = null,
    var wifiPassword: String? = null,
    var outfieldQrcode: String? = null
)
