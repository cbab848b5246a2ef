/*
 * Divider row with no data, whose item type is always 5.
 */
package com.ch999.soldalin.contacts.search.model.data

import com.chad.library.adapter.base.entity.MultiItemEntity

class ContactsSearchLineData : MultiItemEntity {
    override val itemType: Int
        get() = 5
}
