/*
 * Wraps a member search response's nullable basic customer info.
 */
package com.soldalin.home.helper.scan.model.data

data class SearchMemberResultData(
    val customerBasicInfo: SearchMemberData?,
)
