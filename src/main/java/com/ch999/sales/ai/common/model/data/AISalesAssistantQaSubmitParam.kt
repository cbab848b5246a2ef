/*
 * Request body for one answer to a question, sending answerContent or answerVoiceFid with its
 * duration and the practice record id.
 */
package com.ch999.sales.ai.common.model.data

data class AISalesAssistantQaSubmitParam(
    val instantAnswerId: String?,
    val questionId: String?,
    val answerContent: String?,
    val answerVoiceFid: String?,
    val answerVoiceDuration: Long?,
    val practiceRecordId: String?,
    val isEndPractice: Boolean?,
) {
}
