/*
 * Contract for a single info(msg) call taking non-null text.
 */
package app.log2

interface InfoLogger {
    fun info(msg: String)
}
