/*
 * Shows a selectable list that mixes contact-backed users and conversations, bound by delegates
 * that call back into this adapter. Row items are matched through toContactData or through
 * IMUserData ids. Clicks reach onItemUserClick as IMUserData, and selection changes made elsewhere
 * are copied onto matching rows.
 */
package app.contacts.select

import app.common.AppConfig
import app.contacts2.ContactsListBase
import app.contacts4.DepartmentInfoSource
import app.contacts4.UserBlockSource
import app.multitype.DefaultMultiTypeAdapter
import app.net.callback.NoOpCallback
import picker.OnItemsChangedListener
import selection.ReasonDialog
import com.ch999.imoa.chat.common.model.data.user.IMConversationAsUserData
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import com.ch999.soldalin.contacts.common.model.data.ContactsEditData
import com.ch999.soldalin.contacts.common.model.data.ContactsUserData
import com.ch999.soldalin.contacts.list.model.data.ContactsUserItemData
import http.HttpClient
import im.dependency.ContactsBackedIMUser
import im.dependency.UserDataMapper.convertToIMUser
import im.dependency.UserDataMapper

class IMContactSelectAdapter(
    val onItemUserClick: (IMUserData) -> Unit,
    val host: ReasonDialog?
) : DefaultMultiTypeAdapter(), ContactUserProvider, OnItemsChangedListener {

    /**
     * Both delegates use this adapter as their provider, so toContactData decides what each row
     * shows.
     */
    init {
        addProvider(ContactUserDelegate(this, host))
        addProvider(ConversationUserDelegate(this, host))
    }

    private var holder: ContactsListBase? = null

    override fun isSelectable() = true

    override fun toContactData(item: Any): ContactsUserData? {

        val contacts = when (item) {
            is ContactsBackedIMUser -> item.contactsUser
            is IMConversationAsUserData -> UserDataMapper.toContactsUserData(item)
            else -> null
        }
        // The tag lives on the IMUserData item, so it is copied onto the converted contact; items
        // that cannot be converted return null.
        if (item is IMUserData) {
            contacts?.tag = item.tag
        }
        return contacts
    }

    override fun setListener(result: DepartmentInfoSource) {
    }

    /**
     * Prefers the list item with the same id so the caller gets that instance; only if no
     * IMUserData row matches is a new IMUserData built from the clicked contact.
     */
    override fun onUserItemClick(item: ContactsUserItemData) {
        data.forEach {
            val userData = toContactData(it)
            if (userData?.id == item.user.id && it is IMUserData) {
                onItemUserClick(it)
                return
            }
        }

        onItemUserClick(item.user.convertToIMUser())
    }

    override fun setCallback(result: UserBlockSource) {
        // Rows are written back only where syncStaffStatus returns true; rows that fail conversion
        // are skipped.
        data.forEachIndexed { index, any ->
            toContactData(any)?.let { data ->
                if (result.syncStaffStatus(data)) {
                    setData(index, any)
                }
            }
        }
    }

    override fun getListHost(): ContactsListBase? {
        return holder
    }

    override fun onSelected(user: ContactsUserData?, type: Int) {
        // Only type 0 updates the contact's mark on the server
        if (type == 0) {
            // A null user sends an empty userId, and the response is ignored.
            HttpClient.postAs<ContactsEditData>("${AppConfig.moaUrl}/small-oa/app/api/sys-user/address-book/update-mark")
                .setParam("userId", user?.staffId ?: "")
                .setParam("type", type)
                .executeAsync(NoOpCallback())
        }
    }

    override fun onItemsChanged(changedItems: List<IMUserData>) {
        // For each IMUserData row, the first changed item with the same id supplies isSelected;
        // rows with no match keep their state.
        data.forEachIndexed { index, any ->
            if (any is IMUserData) {
                changedItems.find { it.id == any.id }?.let {
                    any.isSelected = it.isSelected
                    setData(index, any)
                }
            }
        }
    }
}
