/*
 * Pairs a print on/off flag with an optional print configuration, off and null by default.
 */
package com.soldalin.inventory.printexpress.model.data

data class SubmitPrintData(
    var usePrint: Boolean = false,
    var printConfig: PrintConfigInfoData? = null
)
