/*
 * Holds the recognized sentence text; it is null when none was supplied.
 */
package com.ch999.sales.ai.qa.view.helper.ali.common.model.data

data class AliAsrResultSentenceData(
    val text: String?,
)
