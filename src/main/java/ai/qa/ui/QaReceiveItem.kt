/*
 * Wraps question data as the list item type the receive provider binds.
 */
package ai.qa.ui

import com.ch999.sales.ai.common.model.data.AISalesAssistantQaQuestionData

class QaReceiveItem(val question: AISalesAssistantQaQuestionData)
