/*
 * Common shape of a submit result, where only pageTitle is mutable so callers can replace it.
 */
package com.ch999.sales.ai.common.model.data

interface CommonAISalesAssistantSubmitResultData {
    var pageTitle:String?

    val title: String?

    val message: String?
}
