/*
 * Holds an error as a string code with a message.
 */
package com.sytenix.ticloudrtc.bean

data class RtcBeanErrorMessage constructor(
    val code: String,
    val message: String
)
