/*
 * Wraps an optional list of AssociateBean entries, which is null unless one is supplied.
 */
package com.soldalin.home.bean

data class AssociateData(
    val associateList: List<AssociateBean>? = null
)
