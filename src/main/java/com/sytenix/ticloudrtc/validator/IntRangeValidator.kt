/*
 * Passes when an Int lies within the inclusive range from rules["min"] to rules["max"].
 */
package com.sytenix.ticloudrtc.validator

internal object IntRangeValidator : IntValidator {
    override fun validate(param: Any?, rules: Map<String, Any>): ValidateResult {
        param as Int?
        val min = rules["min"] as Int
        val max = rules["max"] as Int
        // With min 1 and max 5, both 1 and 5 pass, while 0 and 6 fail. A null param fails. If min
        // is greater than max, no value passes.
        return (param?.let { it >= min && it <= max } == true).let {
            if (it) ValidateResult(true)
            else ValidateResult(false, "字段值 $param 不在 [$min,$max] 范围内")
        }
    }
}
