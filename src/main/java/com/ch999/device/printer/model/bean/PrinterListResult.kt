/*
 * Wraps a possibly null list of printer records.
 */
package com.ch999.device.printer.model.bean

data class PrinterListResult(var records: List<PrinterBean>?)
