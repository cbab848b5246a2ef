/*
 * Single callback for contact rows: it converts a list item to contact data and acts as the view
 * and the listeners.
 */
package app.contacts.select

import app.contacts.cache.ContactsView
import app.contacts.listener.OnContactPersonListener
import app.contacts2.UserSelectListener
import com.ch999.soldalin.contacts.common.model.data.ContactsUserData

interface ContactUserProvider : ContactsView, OnContactPersonListener, UserSelectListener {

    fun toContactData(item: Any): ContactsUserData?

}
