/*
 * Describes one inventory row: product identity, serial numbers, a scan count starting at zero,
 * and check and stock states held as strings.
 */
package com.soldalin.inventory.bean

data class InventoryBean(
    var big: String,
    var mkcId: String?,
    var contrastId: String,
    var name: String?,
    var sampleProductName: String?,
    var serialNumber: String?,
    var serialNumberList: MutableList<String>?,
    var skuNumber: String?,
    var scanCount: Int = 0,
    var isCheck: String,
    var isCheckStatus: String,
    var stockStateName: String?,
    var stockState: String,
    var bigStockLogId: String
)
