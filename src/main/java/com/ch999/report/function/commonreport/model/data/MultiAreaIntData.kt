/*
 * The same tenant-to-areas pairing with Int ids, where a missing areaIds list defaults to null,
 * not empty.
 */
package com.ch999.report.function.commonreport.model.data

data class MultiAreaIntData(
    val tenantId: Int,
    val areaIds: List<Int>? = null
)
