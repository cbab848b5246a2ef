/*
 * Takes each scanned code string and returns a Boolean; onFinish ends it.
 */
package app.scan

interface ScanAddProductHelper {
    fun handleCode(code: String): Boolean
    fun onFinish()
}
