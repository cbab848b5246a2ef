package com.torvinor.bauhinia.db.message

/**
 * Extras of a message telling a quick menu; only its type is read.
 */
class EBFastMenu : Text.MsgBodyBean.ExtrasBean() {
    init {
        type = Text.MSG_TYPE_FAST_MENU
    }
}
