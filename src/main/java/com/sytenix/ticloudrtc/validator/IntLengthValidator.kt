/*
 * Passes when the decimal text of an Int has exactly rules["value"] characters.
 */
package com.sytenix.ticloudrtc.validator

internal object IntLengthValidator : IntValidator {
    override fun validate(param: Any?, rules: Map<String, Any>): ValidateResult {
        param as Int?
        val value = rules["value"] as Int
        // The minus sign counts toward the length, so -123 has length 4. A null param fails.
        return (param?.toString()?.length == value).let {
            if (it) ValidateResult(true)
            else ValidateResult(false, "字段长度不为 $value")
        }
    }
}
