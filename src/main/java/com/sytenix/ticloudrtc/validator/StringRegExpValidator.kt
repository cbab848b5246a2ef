/*
 * Passes when a non-null String fully matches the pattern in rules["value"].
 */
package com.sytenix.ticloudrtc.validator

internal object StringRegExpValidator : StringValidator {
    override fun validate(param: Any?, rules: Map<String, Any>): ValidateResult {
        param as String?
        val value = rules["value"] as String

        // matches requires the whole string to match. The pattern is compiled on every call, and
        // an invalid pattern throws.
        return (param != null && param.matches(value.toRegex())).let {
            if (it) ValidateResult(true)
            else ValidateResult(false, "字符串 \"$param\" 不与正则表达式 \"$value\" 匹配")
        }
    }
}
