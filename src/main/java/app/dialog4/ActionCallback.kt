/*
 * Two outcomes of the OK button: confirm when something is selected, header click otherwise.
 */
package app.dialog4

interface ActionCallback {
    fun onHeaderClick()
    fun onConfirm()
}
