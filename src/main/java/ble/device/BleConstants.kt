/*
 * Holds the BLE service UUID, a notify (tx) and a write (rx) characteristic UUID, and
 * semicolon-terminated command templates filled through %s.
 */
package ble.device

import java.util.UUID

object BleConstants {
    val serviceUuid: UUID    = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E")
    val txCharUuid: UUID     = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E") // Notify
    val rxCharUuid: UUID     = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E") // Write

    /**
     * These templates are var, so any caller can replace them at runtime.
     */
    var speedVFormat = "speedv:%s;"
    var speedFormat  = "speedf:%s;"
    var wheelSpeedFormat = "ws:%s;"
    var wheelPowerFormat = "wp:%s;"

    /**
     * A null id, or one lacking uppercase "JP", gives false.
     */
    fun isJpDevice(id: String?): Boolean = id?.contains("JP") == true
}
