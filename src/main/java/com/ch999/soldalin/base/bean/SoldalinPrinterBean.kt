/*
 * Printer record that adds an area code and two online flags to the inherited update fields, and
 * turns itself into the device library's PrinterBean.
 */
package com.ch999.soldalin.base.bean

import com.ch999.device.printer.model.bean.PrinterBean

class SoldalinPrinterBean: SoldalinPrinterUpdateBean() {

    var areaCode: String? = null

    //打印机wifi在线状态
    var printerAvailable: Boolean = false

    //打印机配套的wifi所在的配件宝是否在线
    var wifiOnline: Boolean = false

    /**
     * Fields are renamed on the way: remark becomes deviceName, areaCode becomes areaName,
     * printerAvailable becomes wifiOnline, and wifiOnline becomes companionOnline.
     */
    fun convert(): PrinterBean {
        val bean = PrinterBean()
        bean.areaId = areaId
        bean.deviceId = deviceId
        bean.deviceName = remark
        bean.id = id
        bean.wifiFlag = wifiFlag
        bean.wifiName = wifiName
        bean.wifiPassword = wifiPassword
        bean.areaName = areaCode
        bean.wifiOnline = printerAvailable
        bean.companionOnline = wifiOnline
        return bean
    }

}
