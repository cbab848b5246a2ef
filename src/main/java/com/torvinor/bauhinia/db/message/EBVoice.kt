package com.torvinor.bauhinia.db.message

/**
 * Extras of a voice message: the recording's address, its byte size and its length in seconds.
 */
class EBVoice(src: String?, size: Number, duration: Number) : Text.MsgBodyBean.ExtrasBean() {
    var src: String? = src
    var size: String = size.toString()
    var duration: String = duration.toString()

    init {
        type = Text.MSG_TYPE_VOICE
    }
}
