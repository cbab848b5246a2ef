/*
 * Holds one question-answer record: its status, check and answer times, category, score and link,
 * each paired with display colors. The record is exposed through the shared detail-data interface,
 * and its id always comes from instantAnswerId.
 */
package com.ch999.sales.ai.common.model.data

data class AISalesAssistantQaData(
    val instantAnswerId: String?,
    val title: String?,
    val status: String,
    val statusMessage: String,
    val statusColor: String,
    val statusBgColor: String,
    val checkTime: String?,
    val answerTime: String?,
    val answerStatus: String?,
    val answerStatusColor: String?,
    val answerStatusBgColor: String?,
    val answerDuration: String?,
    val category: String?,
    val score: String?,
    val scoreStatus: String?,
    val scoreStatusColor: String?,
    val scoreStatusBgColor: String?,
    val link: String?,
    override val apiKey: String?,
    override val questionsTips: String?,
    override val startButtonText: String?,
    override val questionList: List<AISalesAssistantQaQuestionData>?,
    val remainingSeconds: Long
) : CommonAISalesAssistantDetailData {
    /**
     * A getter with no backing field, so it cannot drift from instantAnswerId.
     */
    override val id: String?
        get() = instantAnswerId

    /**
     * Transient, so it stays out of serialized data; it starts at 0 on each instance.
     */
    @Transient
    override var currentAnswerIndex: Int = 0
}
