/*
 * Renders a spacer row in the multi-type contacts list: each bound ContactsBottomCornersData sets
 * the height of the inflated frame's content view, and 33 is passed unchanged to the base adapter.
 */
package app.contacts.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.binding8.FrameContentBinding
import com.ch999.soldalin.contacts.list.model.data.ContactsBottomCornersData

class ContactsBottomCornersAdapter : MultiItemBindingAdapter<FrameContentBinding, ContactsBottomCornersData>(33) {
    override fun getDataClass(): Class<ContactsBottomCornersData> = ContactsBottomCornersData::class.java

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): FrameContentBinding {
        return FrameContentBinding.inflate(inflater, parent, false)
    }

    override fun bindBinding(binding: FrameContentBinding, item: ContactsBottomCornersData) {
        val layoutParams = binding.content.layoutParams
        // Writing the params back through the setter is what makes the new height take effect on
        // the view.
        layoutParams.height = item.height
        binding.content.layoutParams = layoutParams
    }
}
