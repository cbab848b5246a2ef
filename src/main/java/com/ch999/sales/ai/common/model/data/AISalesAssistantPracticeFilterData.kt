package com.ch999.sales.ai.common.model.data

/**
 *@Description AI对练筛选条件实体类
 */
data class AISalesAssistantPracticeFilterData(
    val categories: List<AISalesAssistantPracticeCategoryData?>?,
)
