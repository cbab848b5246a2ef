package com.sytenix.ticloudrtc.validator.annotation

import com.sytenix.ticloudrtc.validator.IntMinValidator
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * int值验证, 最小值
 */
@Validator(IntMinValidator::class)
@Retention(AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(AnnotationTarget.PROPERTY)
annotation class IntMin(val value: Int)
