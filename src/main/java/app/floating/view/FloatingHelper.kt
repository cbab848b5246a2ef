/*
 * The operations a delegate uses to dismiss, show or hide its floating window.
 */
package app.floating.view

interface FloatingHelper {
    fun dismiss()
    fun setShowing(showing: Boolean)
}
