package com.torvinor.bauhinia.db.message

/**
 * Extras of a business card: a staff member's id, name, phone, chat target name, department and
 * avatar, sent so the receiver can open that person's chat.
 */
class EBBusinessCard(
    var staffId: String?,
    var name: String?,
    var tel: String?,
    var target: String?,
    var department: String?,
    var avatar: String?
) : Text.MsgBodyBean.ExtrasBean() {
    init {
        type = Text.MSG_TYPE_BUSINESS_CARD
    }
}
