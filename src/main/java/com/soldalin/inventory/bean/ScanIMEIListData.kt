/*
 * Holds a log id, a result count and a nullable ScanIMEIData list; the count is not tied to the
 * list size.
 */
package com.soldalin.inventory.bean

data class ScanIMEIListData(
    var logId: String?,
    var wordsResultNum: Int,
    var wordsResultList: List<ScanIMEIData>?,
)
