package com.torvinor.bauhinia.db.message

/**
 * Extras of a message telling a voice call record; only its type is read.
 */
class EBAudioChat : Text.MsgBodyBean.ExtrasBean() {
    init {
        type = Text.MSG_TYPE_AUDIO_CHAT
    }
}
