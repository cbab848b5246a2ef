/*
 * Binds a text search result: sender name with a 40dp avatar, the message summary with the search
 * keyword highlighted, and the message time.
 */
package app.chat.search

import app.binding2.ChatSearchMessageTextItemBinding
import app.chat.di.ChatServiceLocator
import app.multitype.ViewBindingItemProvider
import app.util5.dpToPx
import app.util5.setTextOrHide
import com.ch999.imoa.chat.search.model.data.SearchMessageResultItemData
import im.bridge.ImFacade

class TextSearchDelegate : ViewBindingItemProvider<ChatSearchMessageTextItemBinding, SearchMessageResultItemData>(
    SearchMessageResultItemData::class.java,
    ChatSearchMessageTextItemBinding::inflate,
    1
) {

    override fun bind(
        binding: ChatSearchMessageTextItemBinding,
        item: SearchMessageResultItemData
    ) {
        val message = item.message
        val renderer = ChatServiceLocator.messageRenderer
        renderer.bindSenderInfo(message, binding.boldTextView, binding.avatarImage, 40.dpToPx())

        // The shown text is ImFacade's summary of the message, and the keyword is highlighted
        // within that summary rather than in the raw message.
        val textContent = ImFacade.getMessageSummary(message)
        binding.textView.text = renderer.highlightKeywords(textContent, item.keyword)

        binding.secondaryText.setTextOrHide(renderer.formatTime(message.timestamp))
    }

}
