package com.ch999.device.printer.model.bean

import com.ch999.device.cut.model.bean.DeviceInfoBean

class PrinterBean: PrinterUpdateBean() {

    var wifiOnline = false

    var companionOnline = false

    var areaName: String? = null


    /**
     * This record's id becomes the device id; areaName and the Wi-Fi credentials are not carried over.
     */
    fun convert(): DeviceInfoBean {
        return DeviceInfoBean(
            deviceName = deviceName,
            deviceIdentity = deviceId,
            online = wifiOnline,
            companionOnline = companionOnline,
            id = id
        )
    }
}
