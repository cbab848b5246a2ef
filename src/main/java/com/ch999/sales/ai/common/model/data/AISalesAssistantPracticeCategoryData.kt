/*
 * Holds one practice category with its optional subcategory list and a non-null selected flag.
 */
package com.ch999.sales.ai.common.model.data

data class AISalesAssistantPracticeCategoryData(
    val categoryId: String?,
    val categoryName: String?,
    val subCategories: List<AISalesAssistantPracticeSubCategoryData>?,
    val selected: Boolean,
)
