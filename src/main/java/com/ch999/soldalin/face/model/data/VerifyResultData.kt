package com.ch999.soldalin.face.model.data

import kv.c_2

/**
 * verifyToken is read as result?.verifyToken, and either level may be null.
 */
data class VerifyResultData(
    @c_2("verify_token")
    val verifyToken: String?
)
