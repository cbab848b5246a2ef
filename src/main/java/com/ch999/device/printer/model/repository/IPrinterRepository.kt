/*
 * Declares the printer operations the view model relies on: bind, check bind state, delete, fetch
 * details, list and modify. Each one reports through a Result posted into a LiveData that the
 * caller supplies, except the bind-state check, which reports through a callback.
 */
package com.ch999.device.printer.model.repository

import androidx.lifecycle.MutableLiveData
import app.net.callback.NoOpCallback
import com.ch999.device.printer.model.bean.PrinterBean
import com.ch999.device.printer.model.bean.PrinterBindState
import com.ch999.device.printer.model.bean.PrinterListResult
import com.ch999.device.printer.model.bean.PrinterUpdateBean

interface IPrinterRepository {
    /**
     * The outcome arrives in the bindResult LiveData that the caller passes in and observes.
     */
    fun bindPrinter(id: String, areaId: String, bindResult: MutableLiveData<Result<PrinterBean>>)

    /**
     * 校验打印机绑定状态
     *
     */
    fun checkPrinterBindState(id: String, printerBindState: NoOpCallback<PrinterBindState>)

    fun deletePrinter(id: Int, result: MutableLiveData<Result<Boolean>>)

    fun getPrinterInfo(id: Int, result: MutableLiveData<Result<PrinterBean>>)

    fun getPrinterList(areaId: String, purpose: Boolean, result: MutableLiveData<Result<PrinterListResult>>)

    fun modifyPrinterInfo(data: PrinterUpdateBean, result: MutableLiveData<Result<PrinterBean>>)

}
