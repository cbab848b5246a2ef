/*
 * Shared report constants: two string keys and a fixed integer width.
 */
package com.ch999.report.function.commonreport.model.data

class BaseReportData {
    companion object {
        const val PROPERTIES = "properties"
        const val DATATYPE = "dataType"

        const val REPORT_WIDTH = 110
    }
}
