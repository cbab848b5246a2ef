/*
 * Holds one page of records with its totals; Serializable, so each record must serialize too.
 */
package com.ch999.report.function.commonreport.model.data

import java.io.Serializable

data class ReportPagingBean<T>(
  var total: Int = 0,
  var size: Int = 0,
  var current: Int = 0,
  var pages: Int = 0,
  var records: List<T>? = null
) : Serializable
