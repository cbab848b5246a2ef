/*
 * Binds a section title row in search results by putting the item's title into a single text view.
 */
package app.chat.search

import app.binding2.ChatSearchMessageTitleItemBinding
import app.multitype.ViewBindingItemProvider
import com.ch999.imoa.chat.search.model.data.SearchMessageTitleData

/**
 * Unlike the message delegates, no third constructor argument is passed here.
 */
class TitleSearchDelegate : ViewBindingItemProvider<ChatSearchMessageTitleItemBinding, SearchMessageTitleData>(
    SearchMessageTitleData::class.java, ChatSearchMessageTitleItemBinding::inflate
) {

    override fun bind(
        binding: ChatSearchMessageTitleItemBinding,
        item: SearchMessageTitleData
    ) {

        binding.aliasText.text = item.title

    }

}
