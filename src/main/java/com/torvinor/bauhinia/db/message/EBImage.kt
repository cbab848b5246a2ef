package com.torvinor.bauhinia.db.message

/**
 * Extras of an image message: the uploaded image's address, its byte size and its pixel size.
 */
class EBImage(src: String?, size: Number, width: Int, height: Int) : Text.MsgBodyBean.ExtrasBean() {
    var src: String? = src
    var size: String = size.toString()
    var width: String = width.toString()
    var height: String = height.toString()

    init {
        type = Text.MSG_TYPE_IMAGE
    }
}
