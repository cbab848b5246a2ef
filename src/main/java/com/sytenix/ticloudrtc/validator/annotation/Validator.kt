/*
 * Meta-annotation put on rule annotations to name the Validator subclass that checks the annotated
 * property.
 */
package com.sytenix.ticloudrtc.validator.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target
import kotlin.reflect.KClass

/**
 * Runtime retention is needed so the validator class can be read by reflection.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.ANNOTATION_CLASS)
internal annotation class Validator(val value: KClass<out com.sytenix.ticloudrtc.validator.Validator>)
