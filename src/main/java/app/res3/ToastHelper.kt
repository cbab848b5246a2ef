/*
 * A static entry point that sends text and string resources to a DefaultToaster.
 */
package app.res3

object ToastHelper {

    private var toaster: Toaster = DefaultToaster()

    @JvmStatic
    fun show(text: CharSequence) {
        toaster.showText(text)
    }

    fun showResource(resId: Int) {
        toaster.showResource(resId)
    }
}
