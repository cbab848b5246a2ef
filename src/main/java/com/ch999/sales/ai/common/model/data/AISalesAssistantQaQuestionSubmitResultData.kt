/*
 * Submit result with a mutable page title, a title and a message, matching the common submit
 * result shape.
 */
package com.ch999.sales.ai.common.model.data

data class AISalesAssistantQaQuestionSubmitResultData(override var pageTitle: String?, override val title: String?, override val message: String?) :
    CommonAISalesAssistantSubmitResultData
