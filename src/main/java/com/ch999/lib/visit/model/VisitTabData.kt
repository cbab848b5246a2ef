/*
 * Groups the tab labels with the currently active status and an optional link.
 */
package com.ch999.lib.visit.model

data class VisitTabData(
    val nowStatus: Int,
    val labelList: List<VisitTabBean>,
    val link: String? = null
)
