/*
 * Binds a file message found by search into a row showing the sender tag, the time, a file-type
 * icon, the file name and its size, and opens the file when the row is tapped. Rows whose message
 * has no parseable file extras are hidden.
 */
package app.chat.search

import android.view.View
import app.binding2.ChatSearchMessageFileItemBinding
import app.chat.PreviewUtils
import app.chat.di.ChatServiceLocator
import app.multitype.ViewBindingItemProvider
import com.torvinor.bauhinia.db.message.EBFile
import com.ch999.imoa.chat.search.model.data.SearchMessageResultItemData
import im.bridge.ImFacade

class FileSearchDelegate : ViewBindingItemProvider<ChatSearchMessageFileItemBinding, SearchMessageResultItemData>(
    SearchMessageResultItemData::class.java, ChatSearchMessageFileItemBinding::inflate, 5
) {

    override fun bind(binding: ChatSearchMessageFileItemBinding, item: SearchMessageResultItemData) {

        val message = item.message
        val ebFile = ImFacade.parseExtras(message, EBFile::class.java)
        // With no file extras nothing is bound and the row is collapsed.
        if (ebFile == null) {
            binding.root.visibility = View.GONE
            return
        }
        // Restored explicitly because this binding may have been hidden for an earlier item.
        binding.root.visibility = View.VISIBLE

        val renderer = ChatServiceLocator.messageRenderer
        renderer.bindName(message, binding.tagText)
        binding.priceText.text = renderer.formatTime(message.timestamp)
        binding.iconView.setImageResource(ebFile.fileTypeImageResId)
        binding.titleText.text = ebFile.fname
        binding.subtitleText.text = ebFile.sizeString

        binding.root.setOnClickListener {
            PreviewUtils.openFile(ebFile)
        }

    }

}
