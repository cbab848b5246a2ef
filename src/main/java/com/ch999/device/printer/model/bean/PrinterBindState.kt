/*
 * Holds a printer's bind result: whether it exists, its device id and its record id.
 */
package com.ch999.device.printer.model.bean

data class PrinterBindState(var exist: Boolean, var deviceId: String, var id: Int)
