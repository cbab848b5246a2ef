/*
 * Holds one product's stock record, with each price, time and name kept as a nullable string.
 */
package com.soldalin.inventory.bean

/**
 * Every field, logs included, may be null, so callers must handle missing values.
 */
data class ProductNotesData(
    val productName: String?,
    val areaId: String?,
    val checkTime: String?,
    val checkUserName: String?,
    val createTime: String?,
    val examinePrice: String?,
    val inPrice: String?,
    val inSourceId: String?,
    val inSourceModifyPrice: String?,
    val inSourceName: String?,
    val inStockTime: String?,
    val inStockUserName: String?,
    val inStockWayName: String?,
    val logs: List<ProductNotesLogData>?,
    val mkcId: String?,
    val modifyPrice: String?,
    val orderDetailId: String?,
    val ppid: String?,
    val statisticsPrice: String?,
)
