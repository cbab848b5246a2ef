package com.sytenix.ticloudrtc.validator.annotation

import com.sytenix.ticloudrtc.validator.IntLengthValidator
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * int值验证, 校验长度
 */
@Validator(IntLengthValidator::class)
@Retention(AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(AnnotationTarget.PROPERTY)
annotation class IntLength(val value: Int)
