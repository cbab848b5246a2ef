/*
 * Section header item for multi-type contact lists, holding a title and a hasDel flag.
 */
package com.soldalin.contact.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ContactTitle(var title: String, var hasDel: Boolean = false, override val itemType: Int = ContactType.TITLE) : MultiItemEntity
