/*
 * One sale line: the ppid, the price as text, a count that can change, and an optional
 * mainProductPpid.
 */
package com.ch999.soldalin.base.bean

data class CaptureProductData(
    val ppid: String,
    val price: String,
    var count: Int,
    val mainProductPpid: String? = null
)
