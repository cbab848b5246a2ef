/*
 * Holds a status, optional label and record lists, and size and total counts that default to 0.
 */
package com.ch999.lib.visit.model

data class VisitClueData(
    val nowStatus: Int,
    val labelList: List<VisitTabBean>?,
    val records: List<VisitClueBean>?,
    val size: Int = 0,
    val total: Int = 0,
)
