/*
 * Marker item that shows up as a divider row in multi-type contact lists.
 */
package com.soldalin.contact.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ContactLine(override val itemType: Int = ContactType.LINE) : MultiItemEntity
