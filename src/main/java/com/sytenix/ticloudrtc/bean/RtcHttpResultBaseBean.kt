/*
 * Generic response envelope: optional error, request id, code, message and typed result; only
 * isSuccessful is mutable.
 */
package com.sytenix.ticloudrtc.bean

data class RtcHttpResultBaseBean<T> constructor(
    val error: RtcBeanErrorMessage?,
    val requestUniqueId: String,
    val code: Int = -1, // 错误码
    val message: String = "", // 错误正文
    val result: T? = null, // 返参实例对象
    var isSuccessful: Boolean
)
