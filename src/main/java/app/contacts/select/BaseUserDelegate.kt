package app.contacts.select

import app.contacts.adapter.ContactsUserAdapter
import app.multitype.ViewBindingItemProvider
import app.selection.SelectionHost
import com.ch999.soldalin.contacts.databinding.ItemContactsUserBinding
import com.ch999.soldalin.contacts.list.model.data.ContactsUserItemData

abstract class BaseUserDelegate<T : Any>(
    itemDataClass: Class<T>,
    val callback: ContactUserProvider,
    val tracker: SelectionHost?
) : ViewBindingItemProvider<ItemContactsUserBinding, T>(itemDataClass, ItemContactsUserBinding::inflate) {

    /**
     * Items that toContactData maps to null return here and are not bound.
     */
    override fun bindItem(binding: ItemContactsUserBinding, item: T) {
        val user = callback.toContactData(item) ?: return
        val contactsUserItemData = ContactsUserItemData(user)
        // The provider fills three listener roles of the shared contacts row binder.
        ContactsUserAdapter.bindItem(binding, contactsUserItemData, true, false, callback, callback, callback, tracker)
    }
}
