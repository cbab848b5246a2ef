/*
 * Binds user-section header rows (view type 31) by inflating a bold text layout whose root is the
 * text view and setting its text to the item's data. No click handling or other state is involved.
 */
package app.contacts.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.binding8.BoldTextBinding2
import com.ch999.soldalin.contacts.list.model.data.ContactsUserHeaderData

class UserHeaderAdapter : MultiItemBindingAdapter<BoldTextBinding2, ContactsUserHeaderData>(
    31) {
    override fun getDataClass(): Class<ContactsUserHeaderData> =
        ContactsUserHeaderData::class.java


    override fun bindBinding(binding: BoldTextBinding2, item: ContactsUserHeaderData) {
        binding.root.text = item.data
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): BoldTextBinding2 {
        return BoldTextBinding2.inflate(inflater, parent, false)
    }

}
