package scanmode

import android.app.Activity

/** A scan mode the page was switched into by a code or an intent extra. */
interface ScanModeHandler {
    /** The scan type the mode needs ("0" QR code, "1" barcode), or null to keep the current one. */
    fun getScanType(): String?

    /** True when the mode took the text. */
    fun handle(text: String): Boolean
}

/** The modes modules registered, each under the text that switches it on. */
object ScanModeHandlers {
    private val factories = LinkedHashMap<String, (Activity, String) -> ScanModeHandler?>()

    fun register(prefix: String, factory: (Activity, String) -> ScanModeHandler?) {
        factories[prefix] = factory
    }

    fun create(activity: Activity, mode: String?): ScanModeHandler? {
        if (mode.isNullOrEmpty()) return null
        return factories.entries.firstOrNull { mode.startsWith(it.key) }?.value?.invoke(activity, mode)
    }
}
