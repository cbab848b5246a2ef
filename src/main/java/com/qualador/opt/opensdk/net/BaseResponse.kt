/*
 * Generic wrapper pairing an integer code and typed data with an optional result message.
 */
package com.qualador.opt.opensdk.net

import androidx.annotation.Keep

@Keep
data class BaseResponse<T>(
    val code: Int,
    val data: T,
    val resultMessage: String? = null
)
