package extension

import androidx.appcompat.app.AppCompatActivity

/** A page that lets a [ScanExtension] look at its scan results first. */
interface ScanExtensionHost

/** Extra handling plugged into the scan page: it may take a scanned code before the page does. */
interface ScanExtension {
    fun init()

    /** True when the extension took the code. */
    fun interceptResult(content: String): Boolean
}

/** Makes the page's extension with the creator a module set; none is set by default. */
object ScanExtensionFactory {
    var creator: ((AppCompatActivity, ScanExtensionHost) -> ScanExtension?)? = null

    fun create(activity: AppCompatActivity, host: ScanExtensionHost): ScanExtension? = creator?.invoke(activity, host)
}
