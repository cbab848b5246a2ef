package com.ch999.report.function.commonreport.model.data

/**
 * 表格下拉数据
 */
data class ReportCategoryData(
    /**
     * 分类名称，显示用
     */
    var name: String?,
    /**
     * 分类标识，请求用
     */
    var value: String?,
    var version: Int,
    /**
     * 头部筛选设置
     **/
    var headerSetting: Int,

    var supportPaging: Boolean,

    )
