package ai.qa.ui

import app.multitype.ViewBindingItemProvider
import app.sales.assistant.AiSalesAssistantManager

import com.ch999.sales.ai.databinding.AiSalesAssistantQaMessageSendBinding

class QaSendDelegate :
    ViewBindingItemProvider<AiSalesAssistantQaMessageSendBinding, QaSendItem>(
        QaSendItem::class.java,
        AiSalesAssistantQaMessageSendBinding::inflate
    ) {

    override fun bindBinding(binding: AiSalesAssistantQaMessageSendBinding, item: QaSendItem) {
        AiSalesAssistantManager.loadImage(binding.ivAvatar)
        // A non-empty answer wins; a null or empty one falls back to ongoingAnswer.
        binding.nameText.text = if (item.question.answer?.isNotEmpty() == true)
            item.question.answer else item.question.ongoingAnswer
    }

    override fun onBindingCreated(binding: AiSalesAssistantQaMessageSendBinding) {
        // Set once when the binding is created, not on every bind.
        binding.dividerView.setBackgroundResource(AiSalesAssistantManager.getMaxCount())
    }

}
