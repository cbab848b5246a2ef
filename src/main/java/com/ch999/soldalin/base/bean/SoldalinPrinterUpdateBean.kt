/*
 * Base printer fields that SoldalinPrinterBean extends; deviceId starts empty, id and wifiFlag
 * start at 0.
 */
package com.ch999.soldalin.base.bean

open class SoldalinPrinterUpdateBean {
    var areaId: String? = null
    var deviceId: String = ""
    var id = 0
    var remark: String? = null
    var wifiFlag = 0
    var wifiName: String? = null
    var wifiPassword: String? = null
}
