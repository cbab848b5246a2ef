/*
 * Three outcomes of a balance check; a when over them needs no else branch.
 */
package com.ch999.sales.ai.common.model.data

sealed class AISalesAssistantBalanceCheckResult {

    object Available : AISalesAssistantBalanceCheckResult()

    data class Insufficient(val message: String?) : AISalesAssistantBalanceCheckResult()

    data class Unavailable(val error: Throwable) : AISalesAssistantBalanceCheckResult()
}
