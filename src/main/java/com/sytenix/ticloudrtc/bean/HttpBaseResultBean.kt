package com.sytenix.ticloudrtc.bean

/**
 * code defaults to -1, message to empty and result to null; isSuccessful defaults to false and stays
 * mutable.
 */
data class HttpBaseResultBean<T>(
    val error: HttpBeanErrorMessage?,
    val requestUniqueId: String = "",
    val code: Int = -1,
    val message:String = "",
    val result: T? = null,
    var isSuccessful: Boolean = false
)
