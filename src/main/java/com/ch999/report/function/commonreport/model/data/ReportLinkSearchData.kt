/*
 * Holds one search option as optional text, value, key and second value.
 */
package com.ch999.report.function.commonreport.model.data

data class ReportLinkSearchData(
    var text: String? = null,
    var value: String? = null,
    var key: String? = null,
    var value2: String? = null
)
