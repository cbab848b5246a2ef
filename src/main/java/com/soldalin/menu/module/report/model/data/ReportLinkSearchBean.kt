/*
 * Optional text and value pair, held as one entry of a link search list.
 */
package com.soldalin.menu.module.report.model.data

data class ReportLinkSearchBean(
    var text: String? = null,
    var value: String? = null
)
