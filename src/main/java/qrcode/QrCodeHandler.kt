package qrcode

import android.app.Activity

/** QR contents that modules handle themselves, each registered with a test of the content. */
object QrCodeHandler {
    fun interface Handler {
        /** True when the content was taken; [restart] scans again, [finish] closes the page. */
        fun handle(activity: Activity, content: String, restart: () -> Unit, finish: () -> Unit): Boolean
    }

    private val handlers = mutableListOf<Handler>()

    fun register(handler: Handler) {
        handlers.add(handler)
    }

    fun handle(activity: Activity, content: String, restart: () -> Unit, finish: () -> Unit): Boolean =
        handlers.any { it.handle(activity, content, restart, finish) }
}
