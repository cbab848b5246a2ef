/*
 * A title and value pair; both default to null when omitted.
 */
package com.ch999.soldalin.base.imeitrack.model.data

data class ImeiTrackItemBean(
    val title: String? = null, val value: String? = null
)
