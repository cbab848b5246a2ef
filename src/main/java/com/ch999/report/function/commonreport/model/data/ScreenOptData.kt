/*
 * Read-only pair of a key and an optional list of string values.
 */
package com.ch999.report.function.commonreport.model.data

import java.io.Serializable

data class ScreenOptData(
        val key:String,
        val values:List<String>?
) : Serializable
