/*
 * Pair of nullable hint texts; both must be passed, since neither has a default.
 */
package com.ch999.soldalin.user.bean

data class NotifyHintBean constructor(
    var hint1:String?,
    var hint2:String?,
)
