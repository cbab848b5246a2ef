package com.torvinor.bauhinia.db.message

/**
 * Extras of a forwarded chat record: its title, whether it came from a group, whether it holds
 * another chat record, the first lines shown in the bubble and the uuids of the messages it holds.
 */
class EBChatRecord(
    var title: String?,
    var isGroup: Boolean,
    var isNested: Boolean,
    var showInfos: List<String>,
    var records: List<String>
) : Text.MsgBodyBean.ExtrasBean() {
    init {
        type = Text.MSG_TYPE_CHAT_RECORD
    }
}
