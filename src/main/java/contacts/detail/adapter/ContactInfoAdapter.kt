/*
 * Binds one contact field as its name followed by the tinted value. An optional icon copies the
 * value to the clipboard and then shows a toast.
 */
package contacts.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding8.IconLabelBinding
import app.chat.common.ClipboardHelper
import app.multitype.ViewBindingAdapter
import app.res3.ToastHelper
import ui.spans.RichTextBuilder
import app.util6.orDefaultIfEmpty
import com.ch999.soldalin.contacts.detail.model.data.ContactInfoData
import contacts.R

/**
 * 联系方式条目适配器，展示标题+值对，并可一键复制值
 */
internal class ContactInfoAdapter : ViewBindingAdapter<IconLabelBinding, ContactInfoData>() {
    override fun bindItem(binding: IconLabelBinding, item: ContactInfoData) {
        binding.apply {
            label.text = RichTextBuilder(item.name.toString()) {
                // A null or empty value is shown as "-".
                appendTinted(item.value.orDefaultIfEmpty("-"))
            }
            icon.visibility = if (item.copy) View.VISIBLE else View.GONE // 是否展示复制按钮
            // The listener is attached even when the icon is hidden. A null value copies an empty
            // string, so the success toast still appears.
            icon.setOnClickListener {
                ClipboardHelper.copyText(item.value ?: "")
                ToastHelper.show(context.getString(R.string.copySuccess))
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): IconLabelBinding {
        return IconLabelBinding.inflate(inflater, parent, false)
    }
}
