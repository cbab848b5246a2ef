package com.torvinor.bauhinia.db.message

/**
 * Extras of a message telling a video call record; only its type is read.
 */
class EBVideoChat : Text.MsgBodyBean.ExtrasBean() {
    init {
        type = Text.MSG_TYPE_VIDEO_CHAT
    }
}
