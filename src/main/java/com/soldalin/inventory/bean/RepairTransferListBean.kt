/*
 * Immutable transfer row; all eight fields are required non-null strings.
 */
package com.soldalin.inventory.bean

data class RepairTransferListBean(
    val afterServicesId: String,
    val createTime: String,
    val fromArea: String,
    val id: String,
    val imei: String,
    val productColor: String,
    val productName: String,
    val toArea: String
)
