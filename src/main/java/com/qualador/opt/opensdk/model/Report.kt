/*
 * Model kept by the Keep annotation that holds an optional report number, null by default.
 */
package com.qualador.opt.opensdk.model

import androidx.annotation.Keep

@Keep
data class Report(
    val reportNo: String? = null
)
