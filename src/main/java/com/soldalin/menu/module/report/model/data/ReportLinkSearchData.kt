/*
 * Wraps a nullable, mutable list of text/value link search entries for a report.
 */
package com.soldalin.menu.module.report.model.data

data class ReportLinkSearchData(
    var list: MutableList<ReportLinkSearchBean>? = null
)
