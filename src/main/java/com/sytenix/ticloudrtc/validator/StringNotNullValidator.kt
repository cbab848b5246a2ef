/*
 * Passes for any non-null param. The rules map is ignored.
 */
package com.sytenix.ticloudrtc.validator

internal object StringNotNullValidator : StringValidator {
    override fun validate(param: Any?, rules: Map<String, Any>): ValidateResult {
        return (param != null).let {
            if (it) ValidateResult(true)
            else ValidateResult(false, "当前字符串不能为 null")
        }
    }
}
