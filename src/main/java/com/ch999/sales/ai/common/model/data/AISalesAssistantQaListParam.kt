/*
 * Carries the page number to request plus optional title, category, answer status and answer
 * result filters for the question list.
 */
package com.ch999.sales.ai.common.model.data

data class AISalesAssistantQaListParam(
    val current: Int,
    val title: String?,
    val categoryIds: List<String>?,
    val answerStatus: String?,
    val answerResult: String?,
)
