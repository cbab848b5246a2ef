/*
 * Binds one frequent-contacts row for each ContactsFrequentContactsItemData, registered under view
 * type 1. createBinding inflates the layout, and bindBinding puts the item's title into the bold
 * text and sets a click listener on the text view. The click does not pass the item on: it always
 * reports onSelected(null, 4) to the handler.
 */
package app.contacts.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.contacts2.UserSelectListener
import app.binding8.ConstraintBoldTextBinding
import com.ch999.soldalin.contacts.list.model.data.ContactsFrequentContactsItemData

class FrequentContactsItemAdapter(
    val frequentContactsActionHandler: UserSelectListener,
) : MultiItemBindingAdapter<ConstraintBoldTextBinding, ContactsFrequentContactsItemData>(1) {
    override fun getDataClass(): Class<ContactsFrequentContactsItemData> =
        ContactsFrequentContactsItemData::class.java

    override fun bindBinding(
        binding: ConstraintBoldTextBinding,
        item: ContactsFrequentContactsItemData
    ) {
        binding.boldText.setText(item.title)
        binding.text.setOnClickListener { onActionClick() }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): ConstraintBoldTextBinding {
        return ConstraintBoldTextBinding.inflate(inflater, parent, false)
    }


    private fun onActionClick() {
        // Every row sends the same null and 4, so the handler cannot tell rows apart from this
        // call.
        frequentContactsActionHandler.onSelected(null, 4)
    }
}
