package com.sytenix.ticloudrtc.validator.annotation

import com.sytenix.ticloudrtc.validator.IntRangeValidator
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 *  int值验证, 检查范围
 */
@Validator(IntRangeValidator::class)
@Retention(AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(AnnotationTarget.PROPERTY)
annotation class IntRange(val max: Int, val min: Int)
