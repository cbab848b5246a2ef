/*
 * Pairs a value string with an optional list of child options, which defaults to null.
 */
package com.ch999.report.function.commonreport.model.data

data class ScreenMapData(
        var value:String,
        var list:List<ScreenChildData>?=null
) : java.io.Serializable
