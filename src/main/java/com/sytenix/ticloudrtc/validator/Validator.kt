package com.sytenix.ticloudrtc.validator

/**
 * Checks one property value against the rules read from its annotation (member name -> value).
 * The implementations are Kotlin objects named by the @Validator meta-annotation.
 */
internal interface Validator {
    fun validate(param: Any?, rules: Map<String, Any>): ValidateResult
}

/** Validator of Int properties. */
internal interface IntValidator : Validator

/** Validator of String properties. */
internal interface StringValidator : Validator

/** Validator of properties of any type. */
internal interface ObjectValidator : Validator
