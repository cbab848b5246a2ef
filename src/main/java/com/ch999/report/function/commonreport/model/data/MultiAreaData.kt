/*
 * Pairs a tenant id with optional string area ids, and is Serializable, unlike MultiAreaIntData.
 */
package com.ch999.report.function.commonreport.model.data

data class MultiAreaData(
    val tenantId: String,
    val areaIds: MutableList<String>? = null
) : java.io.Serializable
