package com.torvinor.bauhinia.db.message

/**
 * Extras of a message telling the other side is offline; only its type is read.
 */
class EBOffline : Text.MsgBodyBean.ExtrasBean() {
    init {
        type = Text.MSG_TYPE_OFFLINE
    }
}
