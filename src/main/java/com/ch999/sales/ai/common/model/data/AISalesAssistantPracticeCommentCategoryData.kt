/*
 * Holds a comment category's id, type, name and text, each nullable.
 */
package com.ch999.sales.ai.common.model.data

data class AISalesAssistantPracticeCommentCategoryData(
    val categoryId: String?,
    val categoryType: String?,
    val categoryName: String?,
    val content: String?,
)
