/*
 * Pairs a content string with a list of string values, both starting empty rather than null.
 */
package com.soldalin.menu.module.report.model.data

import java.util.ArrayList

data class ReportSelectInfo(
    var content: String = "",
    var listValue: ArrayList<String> = ArrayList()
)
