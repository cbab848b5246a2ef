package constants

/** Intent extras of the scan page. */
object ScanKeys {
    const val EXTRA_SCAN_MODE = "scanMode"
}
