package com.ch999.sales.ai.common.model.data

/**
 * Description 请求AI对练练习列表接口参数
 */
data class AISalesAssistantPracticeListParam(
    val current: Int,
    val categoryId: String?,// 一级分类ID，可选
    val subCategoryId: String?,//二级分类ID
)
