/*
 * Holds an optional title and link plus a required, reassignable webId.
 */
package com.ch999.soldalin.contacts.detail.model.data

data class SalesChartBean(
    val title: String? = null,
    val link: String? = null,
    var webId: String
)
