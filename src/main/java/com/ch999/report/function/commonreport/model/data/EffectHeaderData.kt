/*
 * Holds one header filter's search key with either a single value or a list of values.
 */
package com.ch999.report.function.commonreport.model.data

data class EffectHeaderData(
    val moreSelect: Boolean,  //是否可以多选，能多选显示多选列表，不能单选
    val key: String,    //搜索使用
    var value: String?,
    var values: List<String>?,  //多选的时候用
)
