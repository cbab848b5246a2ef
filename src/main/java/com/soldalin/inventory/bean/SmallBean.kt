/*
 * Describes one stocked item with scan and check counts; checkResult nests another SmallBean, or
 * null.
 */
package com.soldalin.inventory.bean

data class SmallBean(
    var name: String?, var ppid: String, var skuName: String, var scanCount: Int = 0,
    var barCode: String, var checkCount: Int, var permission: Boolean, var currentUserCheckCount: Int, val checkResult: SmallBean?
)
