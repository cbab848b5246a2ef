/*
 * Holds one public IP entry; each field, coordinates included, is a nullable string defaulting to
 * null.
 */
package com.soldalin.home.model.data

data class PublicIpData(
    val ip: String? = null,
    val area: String? = null,
    val shortArea: String? = null,
    val areaCode: String? = null,
    val operator: String? = null,
    val longitude: String? = null,
    val latitude: String? = null
)
