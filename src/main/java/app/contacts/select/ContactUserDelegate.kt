/*
 * Registers ContactsBackedIMUser items for the swipe contact row binding in BaseUserDelegate.
 */
package app.contacts.select

import selection.ReasonDialog
import im.dependency.ContactsBackedIMUser

class ContactUserDelegate(
    callback: ContactUserProvider,
    tracker: ReasonDialog?
) : BaseUserDelegate<ContactsBackedIMUser>(ContactsBackedIMUser::class.java, callback, tracker)
