/*
 * Integer codes for three check states, from none to all.
 */
package com.ch999.report.function.commonreport.model.data

interface ReportCheckStatus {
    companion object {
        const val SELECT_NONE = 0
        const val SELECT_MID = 1
        const val SELECT_ALL = 2
    }
}
