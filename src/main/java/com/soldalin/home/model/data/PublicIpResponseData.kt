/*
 * Wraps a list of PublicIpData entries; the list defaults to null, not to an empty list.
 */
package com.soldalin.home.model.data

data class PublicIpResponseData(
    val data: List<PublicIpData>? = null
)
