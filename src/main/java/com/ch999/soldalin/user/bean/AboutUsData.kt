/*
 * Pairs an Int icon with an optional function name and link.
 */
package com.ch999.soldalin.user.bean

data class AboutUsData(
    var icon: Int,
    var funName: String? = null,
    var link: String? = null,
)
