package app.scan

import app.loading.DialogController

/**
 * Also a DialogController, so a helper gets dialog control through this one object.
 */
interface ScanAddProductHelperDependency: DialogController {
    fun getRequestCode(): Int
    fun finish()

    /** A helper's dialog closed: the page may look for codes again. */
    fun onDependencyReady()
}
