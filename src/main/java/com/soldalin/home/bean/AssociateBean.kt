/*
 * Immutable entry with a required key and type; value defaults to null, but linkUrl must be passed
 * even when null.
 */
package com.soldalin.home.bean

data class AssociateBean(
    val key: String,
    val value: String? = null,
    val linkUrl: String?,
    val type: Int

)
