/*
 * Binds a sent answer item into an avatar card. The avatar is loaded through the assistant
 * manager, and the name text shows the question's answer.
 */
package ai.qa.ui

import app.multitype.ViewBindingItemProvider
import app.sales.assistant.AiSalesAssistantManager

import app.binding9.AvatarCardBinding

class QaSendDelegate :
    ViewBindingItemProvider<AvatarCardBinding, QaSendItem>(
        QaSendItem::class.java,
        AvatarCardBinding::inflate
    ) {

    override fun bindBinding(binding: AvatarCardBinding, item: QaSendItem) {
        AiSalesAssistantManager.loadImage(binding.avatarImage)
        // A null or empty answer falls back to ongoingAnswer.
        binding.nameText.text = if (item.question.answer?.isNotEmpty() == true)
            item.question.answer else item.question.ongoingAnswer
    }

    override fun onBindingCreated(binding: AvatarCardBinding) {
        // Runs in the creation hook rather than on each bind, so the divider background is not
        // reset per item.
        binding.dividerView.setBackgroundResource(AiSalesAssistantManager.getMaxCount())
    }

}
