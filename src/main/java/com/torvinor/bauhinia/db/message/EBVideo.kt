package com.torvinor.bauhinia.db.message

/**
 * Extras of a video message: the video's address, byte size, cover image, length and pixel size.
 */
class EBVideo(
    src: String?,
    size: Number,
    poster: String?,
    duration: Number,
    width: Int,
    height: Int
) : Text.MsgBodyBean.ExtrasBean() {
    var src: String? = src
    var size: String = size.toString()
    var poster: String? = poster
    var duration: String = duration.toString()
    var width: String = width.toString()
    var height: String = height.toString()

    init {
        type = Text.MSG_TYPE_VIDEO
    }
}
