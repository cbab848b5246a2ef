/*
 * Passes when an Int is at most rules["value"], with the bound included.
 */
package com.sytenix.ticloudrtc.validator

internal object IntMaxValidator : IntValidator {
    override fun validate(param: Any?, rules: Map<String, Any>): ValidateResult {
        param as Int?
        val value = rules["value"] as Int
        // With value 10, 10 passes and 11 fails. A null param always fails.
        return (param?.let { it <= value } == true).let {
            if (it) ValidateResult(true)
            else ValidateResult(false, "字段值最大为 $value")
        }
    }
}
