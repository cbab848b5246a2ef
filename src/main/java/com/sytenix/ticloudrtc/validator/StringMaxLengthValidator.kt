/*
 * Passes when a String is non-null and its length is at most rules["value"].
 */
package com.sytenix.ticloudrtc.validator

internal object StringMaxLengthValidator : StringValidator {
    override fun validate(param: Any?, rules: Map<String, Any>): ValidateResult {
        param as String?
        val value = rules["value"] as Int
        // With value 3, "abc" passes and "abcd" fails, because the bound is inclusive.
        return (param != null && param.length <= value).let {
            if (it) ValidateResult(true)
            else ValidateResult(false, "字符串 \"$param\" 长度必须小于 $value")
        }
    }
}
