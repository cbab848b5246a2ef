/*
 * Wraps one nullable evaluateUrl string, so readers must handle null.
 */
package com.ch999.soldalin.base.bean

data class OperationResultData(
    val evaluateUrl: String?
)
