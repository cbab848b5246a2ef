/*
 * Outer reply of the verify-token request; result holds the nested verify token.
 */
package com.ch999.soldalin.face.model.data

data class VerifyTokenData(
    val result: VerifyResultData?
)
