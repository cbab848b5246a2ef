package com.sytenix.ticloudrtc.validator.annotation

import com.sytenix.ticloudrtc.validator.IntMaxValidator
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * int值验证, 最大值
 */
@Validator(IntMaxValidator::class)
@Retention(AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(AnnotationTarget.PROPERTY)
annotation class IntMax(val value: Int)
