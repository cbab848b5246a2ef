package com.ch999.report.function.commonreport.model.data

//调整顺序的key
data class ReportKeySortData(
    val position: Int,
    val key: String
)
