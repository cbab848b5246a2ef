/*
 * Holds a nullable ScreenData list plus a serverCache flag, which has no default.
 */
package com.ch999.report.function.commonreport.model.data

import java.io.Serializable

data class ReportScreenData(
  var list: List<ScreenData>? = null,

  var serverCache: Boolean

) : Serializable
