/*
 * Groups call client connection and identity strings, any of which may be null.
 */
package com.soldalin.call.calling.model.data

data class CallClientData(
    val rtcHost: String?,
    val enterpriseId: String?,
    val accessToken: String?,
    val workNumber: String?,
    val userId: String?,
    val callShowMobile: String?,
)
