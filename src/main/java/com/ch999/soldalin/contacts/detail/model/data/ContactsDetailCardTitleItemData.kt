package com.ch999.soldalin.contacts.detail.model.data

import app.recycler.item.ContactInfoItem

/**
 * description：员工详情 卡片标题部分
 */
class ContactsDetailCardTitleItemData(
        val title: String,
        val bgColor: Int = 0)
    : ContactInfoItem<String>(title, ContactsDetailItemType.TYPE_CARD_TITLE)
