/*
 * Renders a quote chat message. bindContent fills in the quoted user, the quoted text and the
 * reply. applyCommonStyle adds a click on the quote block for sender-side cells. The click hands
 * both the message and the quote to the adapter dependency, and it is set in applyCommonStyle
 * because only that method receives the IMessage.
 */
package chat.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.chat.holder.BindingMessageHolder
import app.layout.QuoteBinding
import chat.extra.BindingExtraRenderer
import com.torvinor.bauhinia.adapter.IMChatAdapterDependency
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.EBQuote

class QuoteMsgCell : BindingExtraRenderer<QuoteBinding, EBQuote>(
    "quote",
    EBQuote::class.java
) {
    companion object {
        private fun handleQuoteClick(
            dependency: IMChatAdapterDependency?,
            msg: IMessage,
            item: EBQuote,
            view: View
        ) {
            // A null dependency makes the tap do nothing.
            dependency?.onQuoteClick(msg, item)
        }
    }

    override fun createBinding(parent: ViewGroup, inflater: LayoutInflater): QuoteBinding {
        return QuoteBinding
            .inflate(inflater, parent, true)
    }

    override fun bindContent(
        binding: QuoteBinding,
        item: EBQuote,
        isSender: Boolean,
        dependency: IMChatAdapterDependency?
    ) {
        binding.tvQuoteUser.text = item.quoteUser
        binding.tvQuote.text = item.quote
        binding.tvContent.text = item.content
    }

    override fun applyCommonStyle(
        holder: BindingMessageHolder<QuoteBinding>,
        binding: QuoteBinding,
        msg: IMessage,
        item: EBQuote,
        isSender: Boolean,
        dependency: IMChatAdapterDependency?
    ) {
        // The base renderer's shared styling is applied first, and then the quote-specific
        // listener is added.
        super.applyCommonStyle(holder, binding, msg, item, isSender, dependency)
        if (isSender) {
            binding.layoutQuote.setOnClickListener { view ->
                QuoteMsgCell.handleQuoteClick(dependency, msg, item, view)
            }
        }
    }


}
