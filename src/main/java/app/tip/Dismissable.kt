/*
 * Single-method contract for removing a tip that is currently shown.
 */
package app.tip

interface Dismissable {
    fun dismissTip()
}
