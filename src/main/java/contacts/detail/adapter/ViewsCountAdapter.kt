/*
 * Shows one line of view-count text. It is formatted from the count plus a word chosen by whether
 * the profile belongs to the current user.
 */
package contacts.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.binding8.SimpleTextBinding
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailViewsCountItemData
import contacts.R

/**
 * 浏览次数提示适配器，根据是否是当前用户显示不同文案
 */
internal class ViewsCountAdapter : MultiItemBindingAdapter<SimpleTextBinding, ContactsDetailViewsCountItemData>(4) {
    override val itemClass: Class<ContactsDetailViewsCountItemData> = ContactsDetailViewsCountItemData::class.java

    override fun bindItem(binding: SimpleTextBinding, item: ContactsDetailViewsCountItemData) {
        val word = if (item.isCurrentUser) {
            context.getString(R.string.viewerSelf)
        } else {
            context.getString(R.string.viewerOther)
        }
        // A null count is formatted as 0. The count is the first format argument and the word the
        // second.
        binding.text.text = context.getString(R.string.viewsCountFormat, item.data ?: 0, word)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): SimpleTextBinding {
        return SimpleTextBinding.inflate(inflater, parent, false)
    }
}
