/*
 * Binds a contact row for any item type T. The subclass fixes T, the shared ContactUserProvider
 * converts the item to contact data, and ContactsUserAdapter fills a SwipeContactItemBinding with
 * it.
 */
package app.contacts.select

import app.contacts.adapter.ContactsUserAdapter
import app.multitype.ViewBindingItemProvider
import selection.ReasonDialog
import app.binding8.SwipeContactItemBinding
import com.ch999.soldalin.contacts.list.model.data.ContactsUserItemData

abstract class BaseUserDelegate<T : Any>(
    itemDataClass: Class<T>,
    val callback: ContactUserProvider,
    val tracker: ReasonDialog?
) : ViewBindingItemProvider<SwipeContactItemBinding, T>(itemDataClass, SwipeContactItemBinding::inflate) {

    override fun bindItem(binding: SwipeContactItemBinding, item: T) {
        // Items the provider cannot convert are left unbound.
        val user = callback.toContactData(item) ?: return
        val contactsUserItemData = ContactsUserItemData(user)
        ContactsUserAdapter.bindItem(binding, contactsUserItemData, true, false, callback, callback, callback, tracker)
    }
}
