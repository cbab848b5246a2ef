/*
 * Groups the category, answer status and answer result filter option lists; any may be null.
 */
package com.ch999.sales.ai.common.model.data

data class AISalesAssistantQaFilterOptionListData(
    val categoryList: List<AISalesAssistantQaFilterOptionData>?,
    val answerStatusList: List<AISalesAssistantQaFilterOptionData>?,
    val answerResultList: List<AISalesAssistantQaFilterOptionData>?,
)
