/*
 * Renders a group-notice chat message registered under the "bulletinMsg" extra type. It inflates
 * its layout into the parent and fills in the notice text. Only sender-side cells get a click
 * listener, which forwards the notice to the adapter dependency when one is present.
 */
package chat.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.layout.BulletinMsgBinding
import chat.extra.BindingExtraRenderer
import com.torvinor.bauhinia.adapter.IMChatAdapterDependency
import com.torvinor.bauhinia.db.message.EBGroupNotice

class BulletinMsgCell : BindingExtraRenderer<BulletinMsgBinding, EBGroupNotice>(
    "bulletinMsg",
    EBGroupNotice::class.java
) {
    companion object {
        private fun handleBulletinClick(dependency: IMChatAdapterDependency?, item: EBGroupNotice, view: View) {
            dependency?.onGroupNoticeClick(item)
        }

    }

    override fun createBinding(parent: ViewGroup, inflater: LayoutInflater): BulletinMsgBinding {
        // attachToParent is true, so the inflated layout is added to parent immediately.
        return BulletinMsgBinding
            .inflate(inflater, parent, true)
    }

    override fun bindContent(
        binding: BulletinMsgBinding,
        item: EBGroupNotice,
        isSender: Boolean,
        dependency: IMChatAdapterDependency?
    ) {
        // This method sets no listener for received notices.
        if (isSender) {
            binding.root.setOnClickListener { view ->
                BulletinMsgCell.handleBulletinClick(dependency, item, view)
            }
        }
        binding.tvContent.text = item.content
    }


}
