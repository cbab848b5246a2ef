/*
 * Holds the optional name and URL parsed from the cancel-permission check response.
 */
package com.ch999.soldalin.user.module.account.model.data

data class CancelAccountData(
    var name: String? = null,
    var url: String? = null
)
