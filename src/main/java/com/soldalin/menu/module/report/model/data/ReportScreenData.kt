/*
 * Serializable wrapper holding statement screen entries and a nullable server-cache flag, which
 * starts as false rather than null.
 */
package com.soldalin.menu.module.report.model.data

import com.soldalin.menu.bean.StatementScreenData
import java.io.Serializable

data class ReportScreenData(
    var list: MutableList<StatementScreenData>? = null,
    var serverCache: Boolean? = false
): Serializable
