/*
 * One tab label with its status; count can change after construction.
 */
package com.ch999.lib.visit.model

data class VisitTabBean(
    var count: Int = 0,
    val status: Int,
    val statusStr: String? = null
)
