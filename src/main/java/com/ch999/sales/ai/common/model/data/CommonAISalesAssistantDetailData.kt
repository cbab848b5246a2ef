/*
 * Shared shape of a practice detail, holding the question list, its tip and start button texts,
 * and a mutable currentAnswerIndex.
 */
package com.ch999.sales.ai.common.model.data

interface CommonAISalesAssistantDetailData {

    val id: String?

    val apiKey: String?

    /**
     * 提示文字
     */
    val questionsTips: String?

    // 开始按钮文字
    val startButtonText: String?

    val questionList: List<AISalesAssistantQaQuestionData>?

    var currentAnswerIndex:Int
}
