/*
 * Gson maps the JSON key verify_token onto the nullable verifyToken.
 */
package com.ch999.soldalin.face.model.data

import com.google.gson.annotations.SerializedName

data class VerifyResultData(
    @SerializedName("verify_token")
    val verifyToken: String?
)
