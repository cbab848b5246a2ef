/*
 * Declares DefaultConfig as a ContactsViewModel subclass that adds no members of its own.
 */
package app.config

import contacts.viewmodel.ContactsViewModel

class DefaultConfig : ContactsViewModel()
