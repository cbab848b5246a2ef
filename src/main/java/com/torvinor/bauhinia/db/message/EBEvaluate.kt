package com.torvinor.bauhinia.db.message

/**
 * Extras of an evaluation shown in the chat; content is its text.
 */
class EBEvaluate : Text.MsgBodyBean.ExtrasBean() {
    var content: String? = null

    init {
        type = Text.MSG_TYPE_EVALUATE
    }
}
