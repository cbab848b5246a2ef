package app.contacts.select

import app.selection.SelectionHost
import im.dependency.ContactsBackedIMUser

/**
 * Binds ContactsBackedIMUser rows. The provider's toContactData does the mapping.
 */
class ContactUserDelegate(
    callback: ContactUserProvider,
    tracker: SelectionHost?
) : BaseUserDelegate<ContactsBackedIMUser>(ContactsBackedIMUser::class.java, callback, tracker)
