/*
 * Holds the detail of one AI practice session, plus a question list that is built on demand and a
 * current-answer index that follows additions. Questions come in through addQuestion, which drops
 * nulls, or through addQuestionAndUpdateAnswerIndex, which then points the index at the newest
 * entry.
 */
package com.ch999.sales.ai.common.model.data

/**
 *@Description AI对练练习详情数据
 */
data class AISalesAssistantPracticeDetailResultData(
    override val id: String?,
    val practiceRecordId: String?,
    override val apiKey: String?,
    override val questionsTips: String?,
    override val startButtonText: String?,
    val title: String?,
    val totalScore: String?,
    val result: String?,
    val resultColor: String?,
    val lastPracticeTime: String?,
    val practiceDuration: String?,
    val practiceTimeMinute: Long?,
    val remainingSeconds: Long?,
    val reviewCategories: List<AISalesAssistantPracticeCommentCategoryData?>?,
    /**
     * 录屏是否授权了，没有为false
     */
    var recordVideo: Boolean,
) : CommonAISalesAssistantDetailData {

    /**
     * 当前题目下标
     */
    @Transient
    override var currentAnswerIndex: Int = 0

    /**
     * Declared in the body, so it stays null until first read and is left out of equals and copy.
     */
    private var cachedQuestionList: MutableList<AISalesAssistantQaQuestionData>? = null

    /**
     * 问题列表，首次访问时创建
     */
    override val questionList: MutableList<AISalesAssistantQaQuestionData>
        get() {
            // Creates and stores a list only on the first read, so every later call returns the
            // same list and its additions persist.
            var list = cachedQuestionList
            if (list == null) {
                list = mutableListOf()
                cachedQuestionList = list
            }
            return list
        }

    fun addQuestion(question: AISalesAssistantQaQuestionData?) {
        if (question == null) {
            return
        }
        questionList.add(question)
    }

    /**
     * 新增问题，并把当前答案下标更新为最后一个
     */
    fun addQuestionAndUpdateAnswerIndex(question: AISalesAssistantQaQuestionData?) {
        addQuestion(question)
        // With three questions after adding, lastIndex is 2; a null question adds nothing, yet the
        // index still moves to the last entry, or to -1 on an empty list.
        currentAnswerIndex = questionList.lastIndex
    }
}
