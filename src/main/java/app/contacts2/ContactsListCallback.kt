package app.contacts2

import com.ch999.soldalin.contacts.common.model.data.ContactsUserData

/**
 * Hooks a list host implements to track paging and user selection.
 */
interface ContactsListCallback {
    fun clear()
    fun getCurrent(): Any?
    fun hasMore(): Boolean
    fun isSelected(user: ContactsUserData): Boolean
    fun onResult(result: Result<*>?, onLoadMore: () -> Unit)
    fun onUserSelected(user: ContactsUserData)
    /** A host that picks users for another screen hides the rows' chat icon. */
    fun isHideChatIcon(): Boolean = false
}
