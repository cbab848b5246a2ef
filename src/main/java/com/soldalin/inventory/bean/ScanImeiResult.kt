/*
 * Holds one scan's outcome: up to two IMEIs, a list and count of them, and scan flags.
 */
package com.soldalin.inventory.bean

data class ScanImeiResult(
    var imei: String = "",
    var imei2: String = "",
    var scanImeiType: Int = 0,
    var imeiList: List<String> = ArrayList(),
    var imeiNum: Int = 0,
    var needSN: Boolean = false,//是不是需要sn码
    var isAppleBox: Boolean = false,//是不是苹果盒子
)
