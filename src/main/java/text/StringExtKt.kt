package text

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil

/**
 * Passes the receiver to BGAQRCodeUtil.e; nothing is returned or changed.
 */
fun String.process() {
    BGAQRCodeUtil.e(this)
}

/**
 * The same as [String.process], called with the text as argument.
 */
@JvmName("processText")
fun process(text: String) = text.process()
