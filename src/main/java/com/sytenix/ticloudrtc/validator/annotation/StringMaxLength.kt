package com.sytenix.ticloudrtc.validator.annotation

import com.sytenix.ticloudrtc.validator.StringMaxLengthValidator
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * string值验证, 最大长度
 */
@Validator(StringMaxLengthValidator::class)
@Retention(AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(AnnotationTarget.PROPERTY)
annotation class StringMaxLength(val value: Int)
