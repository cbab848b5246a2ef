/*
 * Contract for showing and hiding a loading indicator, implementation-defined.
 */
package app.loading

interface DialogController {
    fun dismissLoading()
    fun showLoading()
}
