/*
 * Holds one practice item's display fields; counts, times and score come as nullable strings that
 * callers must parse themselves, while hasPracticed is never null.
 */
package com.ch999.sales.ai.common.model.data

data class AISalesAssistantPracticeData(
    val id: String?,
    val title: String?,
    val subTitle: String?,
    val desc: String?,
    val practiceCount: String?,
    val passCount: String?,
    val unpassCount: String?,
    val lastPracticeTime: String?,
    val totalScore: String?,
    val result: String?,
    val resultColor: String?,
    val buttonText: String?,
    val hasPracticed: Boolean,
    val link: String?,
    val detailLink: String?,
)
