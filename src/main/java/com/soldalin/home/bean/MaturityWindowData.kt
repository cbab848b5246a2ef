/*
 * Holds the nullable content, mobile number and renewal order URL for the maturity window.
 */
package com.soldalin.home.bean

data class MaturityWindowData(
    val content: String?,
    val mobile: String?,
    val renewalOrderUrl: String?
)
