package scanhandler

import android.app.Activity
import qrcode.QrCodeHandler

/** Codes that registered interceptors take before the scan page looks at them. */
object ScanInterceptor {
    private val interceptors = mutableListOf<QrCodeHandler.Handler>()

    fun register(interceptor: QrCodeHandler.Handler) {
        interceptors.add(interceptor)
    }

    fun intercept(activity: Activity, content: String, finish: () -> Unit, restart: () -> Unit): Boolean =
        interceptors.any { it.handle(activity, content, restart, finish) }
}
