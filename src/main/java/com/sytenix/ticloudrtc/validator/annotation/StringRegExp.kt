package com.sytenix.ticloudrtc.validator.annotation

import com.sytenix.ticloudrtc.validator.StringRegExpValidator
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 *  string值验证, 正则表达式
 */
@Validator(StringRegExpValidator::class)
@Retention(AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(AnnotationTarget.PROPERTY)
annotation class StringRegExp(val value: String)
