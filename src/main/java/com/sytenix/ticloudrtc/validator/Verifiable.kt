/*
 * Uses kotlin-reflect to walk every member property of a Verifiable. For each property annotation
 * whose own annotation class carries Validator, it builds a rules map from that annotation's
 * parameters and runs the validator object named in Validator.value. It stops at the first failure
 * and returns a reason that names the property and its value.
 */
package com.sytenix.ticloudrtc.validator

import kotlin.reflect.full.memberProperties

/**
 * 验证器的相关方法扩展
 */
internal fun <T : Verifiable> T.validateFields(): ValidateResult {
    var isSuccess = true
    var reason = ""
    run outerBlock@{
        this::class.memberProperties.forEach { property ->
            property.annotations.forEach { annotation ->
                annotation.annotationClass.annotations.filterIsInstance<com.sytenix.ticloudrtc.validator.annotation.Validator>().forEach { validatorAnnotation ->
                    val propertyValue = property.call(this)
                    val rules = mutableMapOf<String, Any>()
                    annotation.annotationClass.memberProperties.forEach {
                        // Keys are the annotation's parameter names, such as value, min or max,
                        // which are what the validators read. A null member becomes a placeholder
                        // Any().
                        rules[it.name] = it.call(annotation) ?: Any()
                    }
                    // objectInstance is null when the named class is not an object declaration,
                    // and that case becomes a failure.
                    val validateResult = validatorAnnotation.value.objectInstance?.validate(propertyValue, rules)
                        ?: ValidateResult(false, "校验 ${property.name}=$propertyValue 时遇到未知参数校验错误")
                    if (!validateResult.isSuccess) {
                        isSuccess = false
                        reason = "校验 ${property.name}=$propertyValue 失败：${validateResult.reason}"
                        // The labeled return leaves every nested forEach. A plain return@forEach
                        // would only skip to the next item.
                        return@outerBlock
                    }
                }
            }
        }
    }
    // With no validator annotations, or when all pass, the result is (true, "").
    return ValidateResult(isSuccess, reason)
}
