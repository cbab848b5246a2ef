/*
 * Wraps one optional link string that defaults to null when omitted.
 */
package com.soldalin.home.bean

data class AfterSaleSubmitData(
    val link: String? = null
)
