package com.ch999.sales.ai.common.model.data

/**
 *@Description AI对练提交答案返回数据
 */
data class AISalesAssistantPracticeSubmitResultData(
    override var pageTitle: String?,
    override val title: String?,
    override val message: String?,
    val practiceRecordId: String?,  // 练习记录id
    val question: AISalesAssistantQaQuestionData?,
) : CommonAISalesAssistantSubmitResultData
