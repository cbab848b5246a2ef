/*
 * Gson-mapped token reply; the JSON key access_token fills the nullable accessToken.
 */
package com.ch999.soldalin.face.model.data

import com.google.gson.annotations.SerializedName

data class AccessTokenData(
    @SerializedName("access_token")
    val accessToken: String?
)
