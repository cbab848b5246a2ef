package com.ch999.sales.ai.common.model.data

/**
 *@Description AI对练二级分类
 */
data class AISalesAssistantPracticeSubCategoryData(
    val subCategoryId: String?,
    val subCategoryName: String?,
    var selected: Boolean,
)
