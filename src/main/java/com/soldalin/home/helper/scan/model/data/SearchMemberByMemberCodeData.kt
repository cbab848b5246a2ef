/*
 * Member lookup result by member code: user id and phone number.
 */
package com.soldalin.home.helper.scan.model.data

data class SearchMemberByMemberCodeData(
    val userId: String?, val phoneNumber: String?
)
