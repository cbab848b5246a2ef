/*
 * Binds one contact-detail row: the title followed by the content, tinted as a link or in the
 * default colour, plus an optional copy icon. The icon copies the content and shows a toast.
 * Tapping the text opens a link, copies through the contacts clipboard, or shows the full content
 * in a dialog when the laid-out text is cut off.
 */
package vd

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailContentBaseData
import com.ch999.lib.common.provider.JiujiContextProvider
import app.chat.common.ClipboardHelper
import ui.spans.RichTextBuilder
import hd.ColorRes
import hd.StringRes
import app.res3.ToastHelper
import contacts.clipboard.ContactsClipboard
import app.binding8.ConstraintImageTextBinding
import app.util4.PageRouter
import dialog.DefaultDialogHelper
import app.multitype.ViewBindingAdapter

class ContactDetailContentDelegate : ViewBindingAdapter<ConstraintImageTextBinding, ContactsDetailContentBaseData>(){
    override fun bindItem(

        binding: ConstraintImageTextBinding,
        item: ContactsDetailContentBaseData
    ) {
        binding.text.text = RichTextBuilder(item.title) {
            // A row counts as a link when it has a non-empty link or linkType 1, the same two
            // cases the click handler tests first.
            val hasLink = !item.link.isNullOrEmpty() || item.linkType == 1
            val color = if (hasLink) ColorRes.textLink else ColorRes.textDefault
            // Null or empty content shows as "-" so the row is never blank.
            appendTintedRes(color, item.content.let { if (it.isNullOrEmpty()) "-" else it })
        }

        binding.image.visibility = if (item.isCopy) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.image.setOnClickListener {
            ClipboardHelper.copyText(item.content)
            ToastHelper.show(context.getString(StringRes.copySuccess))
        }

        binding.text.setOnClickListener {
            // Branches are tried in order, so a non-empty link wins over linkType 1. When no
            // branch matches, the tap does nothing.
            when {
                !item.link.isNullOrEmpty() -> PageRouter.openUrl(context, item.link)
                item.linkType == 1 -> ContactsClipboard.copy(context, item.content)
                isEllipsized(binding.text) && item.content?.isNotEmpty() == true -> {
                    JiujiContextProvider.getCurrentActivity()?.let {
                        // The dialog title is the row title with trailing full-width colons
                        // trimmed, or empty when the title is null.
                        DefaultDialogHelper.showMessage(
                            activity = it,
                            title = (item.title ?: "").trimEnd('：'),
                            message = item.content,
                            okText = "我知道了",
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns true if any line of the current layout has ellipsized characters. A view that has
     * not been laid out yet has no layout, so it returns false.
     */
    fun isEllipsized(view: TextView): Boolean {
        val layout = view.layout ?: return false
        for (i in 0 until layout.lineCount) {
            if (layout.getEllipsisCount(i) > 0) return true
        }
        return false
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ) = ConstraintImageTextBinding.inflate(inflater, parent, false)
}
