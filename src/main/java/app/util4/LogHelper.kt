/*
 * Sends a Message2 with the given code and optional tag through the shared MainThreadBus instance.
 */
package app.util4

import app.bus.MainThreadBus
import app.bus.Message2

/**
 * 通过事件总线发送带 code 与 tag 的事件。
 */
object LogHelper {

    fun log(code: Int, tag: String? = null) {
        MainThreadBus.getInstance().dispatch(Message2(code).apply {
            this.tag = tag
        })
    }
}
