/*
 * Binds a section title row whose spacing comes from the data. The text is set from item.title,
 * and the root content's top and bottom margins are replaced with item.topMargin and
 * item.bottomMargin.
 */
package contacts.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.binding8.ConstraintTextBinding2
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailBubbleTitleData

class ContactsDetailBubbleTitleAdapter : MultiItemBindingAdapter<ConstraintTextBinding2, ContactsDetailBubbleTitleData>(53) {
    override fun bindBinding(binding: ConstraintTextBinding2, item: ContactsDetailBubbleTitleData) {
        binding.text.text = item.title
        // The cast assumes the parent gives rootContent margin-capable params; any other params
        // type throws here.
        val params = binding.rootContent.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = item.topMargin
        params.bottomMargin = item.bottomMargin
        // Assigning the params back makes the view request a layout, so the new margins take
        // effect.
        binding.rootContent.layoutParams = params
    }

    override fun getDataClass(): Class<ContactsDetailBubbleTitleData> = ContactsDetailBubbleTitleData::class.java

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ConstraintTextBinding2 {
        return ConstraintTextBinding2.inflate(inflater,parent,false)

    }
}
