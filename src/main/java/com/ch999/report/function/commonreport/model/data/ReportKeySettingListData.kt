package com.ch999.report.function.commonreport.model.data

//详情可配置列数据类
data class ReportKeySettingListData(
    val originList: List<ReportKeySettingData>? = null,
    val list: List<ReportKeySettingData>? = null
)
