/*
 * Marks a property for a non-null check, with no parameters.
 */
package com.sytenix.ticloudrtc.validator.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * The validator class is written with its full package name because it has the same simple name as
 * this annotation.
 */
@Validator(com.sytenix.ticloudrtc.validator.ObjectNotNull::class)
@Retention(AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(AnnotationTarget.PROPERTY)
annotation class ObjectNotNull
