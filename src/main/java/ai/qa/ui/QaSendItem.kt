/*
 * Wraps question data as the list item type the send provider binds.
 */
package ai.qa.ui

import com.ch999.sales.ai.common.model.data.AISalesAssistantQaQuestionData

class QaSendItem(val question: AISalesAssistantQaQuestionData)
