/*
 * Declares two no-argument callbacks, confirm and onDismiss, for an implementer.
 */
package app.callback

interface ConfirmListener {
    fun confirm()
    fun onDismiss()
}
