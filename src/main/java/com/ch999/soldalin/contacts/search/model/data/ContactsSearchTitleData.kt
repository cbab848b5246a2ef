/*
 * Holds a section header row for search results; its item type is always TITLE.
 */
package com.ch999.soldalin.contacts.search.model.data

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ContactsSearchTitleData(
    val title: String
) : MultiItemEntity {
    override val itemType get() = ContactsSearchType.TITLE
}
