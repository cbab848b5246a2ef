/*
 * Carries a report number, a template token and a mutable query map.
 */
package com.ch999.soldalin.base.pjt.model.data

data class PjtParams(val reportNo: String,
                     val templateToken: String,
                     val queryParams: MutableMap<String, Any>)
