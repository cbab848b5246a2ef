/*
 * Record for a recent search; only the two nullable tag colours lack defaults, so callers must
 * always pass them.
 */
package com.soldalin.home.bean

data class RecentSearchBean(
    var area: String = "",
    var id: Int = 0,
    var route: String = "",
    var state: String = "",
    var type: String = "",
    var user: String = "",
    val tagColor: String?,
    val tagBackgroundColor: String?
)
