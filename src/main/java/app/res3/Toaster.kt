package app.res3

import com.ch999.lib.common.provider.JiujiContextProvider

/**
 * Implementers only need showText; showResource resolves the string through the application
 * context.
 */
interface Toaster {
    fun showText(text: CharSequence)

    // Failures while resolving the string resource are ignored
    fun showResource(textResId: Int) {
        try {
            val text = JiujiContextProvider.application.getString(textResId)
            showText(text)
        } catch (ignored: Throwable) {
        }
    }
}
