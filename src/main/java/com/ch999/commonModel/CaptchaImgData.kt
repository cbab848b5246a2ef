package com.ch999.commonModel

/**
 * One swipe-captcha puzzle from validation/api/image/getCode: the shuffled background and the
 * slider piece as data-URI base64 images, the order of the background's 30x100 tiles as a comma
 * list, and the piece's top offset in dp.
 */
data class CaptchaImgData(
    var normal: String = "",
    var small: String = "",
    var array: String = "",
    var y: Int = 0,
)
