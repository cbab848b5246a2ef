/*
 * A single-method callback, so a Kotlin lambda can stand in for it.
 */
package app.scan

fun interface ScanDismissListener {
    fun onDismiss()
}
