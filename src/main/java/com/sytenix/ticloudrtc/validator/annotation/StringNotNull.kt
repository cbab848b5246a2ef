/*
 * Marks a string property for a non-null check, with no parameters.
 */
package com.sytenix.ticloudrtc.validator.annotation

import com.sytenix.ticloudrtc.validator.StringNotNullValidator
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Links this rule to StringNotNullValidator, which can be found at runtime because both
 * annotations keep runtime retention.
 */
@Validator(StringNotNullValidator::class)
@Retention(AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(AnnotationTarget.PROPERTY)
annotation class StringNotNull
