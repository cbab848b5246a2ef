/*
 * Bundles a detail result with two nullable lists of the same question type.
 */
package com.ch999.sales.ai.common.model.data

data class AISalesAssistantPracticeDetailData(
    val result: AISalesAssistantPracticeDetailResultData?,
    val questionList: List<AISalesAssistantQaQuestionData>?,
    val previousQuestionList: List<AISalesAssistantQaQuestionData>?,
)
