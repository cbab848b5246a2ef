package com.ch999.soldalin.face.model.data

import kv.c_2

/**
 * errorCode is a non-null Int, while logId and errorMsg may be absent.
 */
data class FaceLivenessVerifyResultData(
    @c_2("error_code")
    val errorCode: Int,
    @c_2("log_id")
    val logId: String?,
    @c_2("error_msg")
    val errorMsg: String?
)
