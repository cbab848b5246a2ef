/*
 * Passes for any non-null param of any type. The rules map is ignored.
 */
package com.sytenix.ticloudrtc.validator

internal object ObjectNotNull : ObjectValidator {
    override fun validate(param: Any?, rules: Map<String, Any>): ValidateResult {
        return (param != null).let {
            if (it) ValidateResult(true)
            else ValidateResult(false, "当前对象不能为 null")
        }
    }
}
