/*
 * Holds an error code, kept as a string, with its message.
 */
package com.sytenix.ticloudrtc.bean

data class HttpBeanErrorMessage(
    val code: String,
    val message: String
)
