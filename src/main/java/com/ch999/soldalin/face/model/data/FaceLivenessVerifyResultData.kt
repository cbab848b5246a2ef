/*
 * Gson maps the snake_case keys error_code, log_id and error_msg of a liveness verify reply.
 */
package com.ch999.soldalin.face.model.data

import com.google.gson.annotations.SerializedName

data class FaceLivenessVerifyResultData(
    @SerializedName("error_code")
    val errorCode: Int,
    @SerializedName("log_id")
    val logId: String?,
    @SerializedName("error_msg")
    val errorMsg: String?
)
