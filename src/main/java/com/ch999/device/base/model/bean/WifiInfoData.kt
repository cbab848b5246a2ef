/*
 * Wi-Fi name plus selection flag; Serializable for Bundle transfer.
 */
package com.ch999.device.base.model.bean

import java.io.Serializable

data class WifiInfoData(
    var wifiName: String? = null,
    var isSelected: Boolean = false,
) : Serializable
