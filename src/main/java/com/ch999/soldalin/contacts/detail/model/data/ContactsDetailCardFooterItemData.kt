/*
 * Marks the footer row of a detail card; it carries only the TYPE_CARD_FOOTER view type.
 */
package com.ch999.soldalin.contacts.detail.model.data

import app.recycler.item.SimpleItem

class ContactsDetailCardFooterItemData : SimpleItem(
    ContactsDetailItemType.TYPE_CARD_FOOTER
)
