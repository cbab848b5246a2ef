/*
 * Wraps a list of printer records and maps it to the library's PrinterListResult.
 */
package com.ch999.soldalin.base.bean

import com.ch999.device.printer.model.bean.PrinterListResult

data class SoldalinPrinterListResult(
    var records: MutableList<SoldalinPrinterBean>?
) {


    /**
     * A null records list stays null; otherwise each record is converted in order into a new
     * mutable list.
     */
    fun convert(): PrinterListResult {
        return PrinterListResult(
            records?.map { it.convert() }?.toMutableList()
        )
    }

}
