/*
 * One header column known by key and title; only selected is mutable, so toggling it keeps both
 * fixed.
 */
package com.ch999.report.function.commonreport.model.data

data class ReportKeySettingData(val key: String, val title: String,
                                var selected: Boolean)
