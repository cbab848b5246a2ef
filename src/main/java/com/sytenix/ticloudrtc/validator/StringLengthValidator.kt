/*
 * Passes when a String has exactly rules["value"] UTF-16 characters.
 */
package com.sytenix.ticloudrtc.validator

internal object StringLengthValidator : StringValidator {
    override fun validate(param: Any?, rules: Map<String, Any>): ValidateResult {
        param as String?
        val value = rules["value"] as Int
        // A null param gives null == value, which is false, so it fails.
        return (param?.length == value).let {
            if (it) ValidateResult(true)
            else ValidateResult(false, "字符串 \"$param\" 长度必须为 $value")
        }
    }
}
