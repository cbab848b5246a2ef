package com.sytenix.ticloudrtc.validator.annotation

import com.sytenix.ticloudrtc.validator.StringLengthValidator
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 *  string值验证, 校验长度
 */
@Validator(StringLengthValidator::class)
@Retention(AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(AnnotationTarget.PROPERTY)
annotation class StringLength(val value: Int)
