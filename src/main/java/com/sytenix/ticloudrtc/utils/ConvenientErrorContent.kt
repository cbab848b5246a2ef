package com.sytenix.ticloudrtc.utils

/**
 * Error code and message handed to the before/after blocks of sdkErrorLog and to the failure
 * callbacks; callers destructure it as (code, message).
 */
data class ConvenientErrorContent(
    var errorCode: Int,
    var errorMessage: String
)
