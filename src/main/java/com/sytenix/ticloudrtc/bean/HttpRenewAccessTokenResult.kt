/*
 * Holds the access-token expiry value returned by a renewal request.
 */
package com.sytenix.ticloudrtc.bean

data class HttpRenewAccessTokenResult constructor(
    val accessTokenExpires: Int
)
