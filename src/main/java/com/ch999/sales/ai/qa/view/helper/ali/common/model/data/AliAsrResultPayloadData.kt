/*
 * Pairs the recognized output with the usage reported alongside it.
 */
package com.ch999.sales.ai.qa.view.helper.ali.common.model.data

data class AliAsrResultPayloadData(
    val output: AliAsrResultOutputData?,
    val usage: AliAsrResultUsageData?,
)
