/*
 * Middle layer carrying the recognized sentence, which may be absent.
 */
package com.ch999.sales.ai.qa.view.helper.ali.common.model.data

data class AliAsrResultOutputData(
    val sentence: AliAsrResultSentenceData?,
)
