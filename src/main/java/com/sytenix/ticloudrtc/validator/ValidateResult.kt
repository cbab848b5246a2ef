package com.sytenix.ticloudrtc.validator

/**
 * 校验结果
 *
 * @property isSuccess 是否校验成功
 * @property reason 当校验失败时提供校验失败原因
 */
internal data class ValidateResult(val isSuccess: Boolean, val reason: String = "")
