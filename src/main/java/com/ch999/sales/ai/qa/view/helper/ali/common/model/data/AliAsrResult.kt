/*
 * Root of a speech recognition result; its payload may be null.
 */
package com.ch999.sales.ai.qa.view.helper.ali.common.model.data

data class AliAsrResult(
    val payload: AliAsrResultPayloadData?,
)
