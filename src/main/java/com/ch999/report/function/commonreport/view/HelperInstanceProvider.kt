/*
 * Supplies a newly constructed ReportDataHelper on each invocation; nothing is cached.
 */
package com.ch999.report.function.commonreport.view

import report.ReportDataHelper

object HelperInstanceProvider : () -> ReportDataHelper {
    override fun invoke(): ReportDataHelper = ReportDataHelper()
}
