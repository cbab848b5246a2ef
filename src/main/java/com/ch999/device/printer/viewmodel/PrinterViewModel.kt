/*
 * Holds printer-management state: each action method hands a request to a repository together with
 * a private LiveData, and the matching getter exposes that same LiveData for observing. Binding,
 * bind-state checks, details, listing, modifying and deleting go through the injected
 * IPrinterRepository. Update checks, self-tests and upgrades go through a RoomUpdateRepository. A
 * second request of the same kind posts into the same LiveData, replacing the previous value.
 */
package com.ch999.device.printer.viewmodel

import androidx.lifecycle.MutableLiveData
import app.net.callback.NoOpCallback
import com.ch999.device.base.viewmodel.BasePrinterViewModel
import com.ch999.device.cut.model.bean.LannoTecUpdateData
import com.ch999.device.printer.model.bean.PrinterBean
import com.ch999.device.printer.model.bean.PrinterBindState
import com.ch999.device.printer.model.bean.PrinterListResult
import com.ch999.device.printer.model.bean.PrinterUpdateBean
import com.ch999.device.printer.model.repository.IPrinterRepository
import com.ch999.device.printer.model.repository.RoomUpdateRepository

class PrinterViewModel(repository: IPrinterRepository) :
    BasePrinterViewModel<IPrinterRepository>(repository) {
    /**
     * Built on first use by checkUpdate, printerTest or upgradeRoom; lazy's default mode is
     * synchronized, so concurrent first calls still create one instance. Because
     * RoomUpdateRepository reads cloudUrl when it is built, cloudUrl must be set before the first
     * of those calls.
     */
    private val roomUpdateRepositoryLazy: Lazy<RoomUpdateRepository> = lazy {
        RoomUpdateRepository()
    }

    val roomUpdateRepository: RoomUpdateRepository
        get() = roomUpdateRepositoryLazy.value

    private val bindStateResult = MutableLiveData<Result<PrinterBindState>>()
    /**
     * 绑定 云打印机
     */
    private val bindResult = MutableLiveData<Result<PrinterBean>>()

    /**
     * 打印机详细信息
     *
     * @see loadPrinterInfo
     */
    private val printerInfoResult = MutableLiveData<Result<PrinterBean>>()

    /**
     * 修改打印机信息
     */
    private val modifyResult = MutableLiveData<Result<PrinterBean>>()

    /**
     * 删除
     */
    private val deleteResult = MutableLiveData<Result<Boolean>>()

    /**
     * 查询打印机列表
     */
    private val printerListResult = MutableLiveData<Result<PrinterListResult>>()

    /**
     * 检查云打印机更新
     */
    private val checkUpdateResult =
        MutableLiveData<Result<LannoTecUpdateData>>()

    private val upgradeResult = MutableLiveData<Result<Any>>()

    private val printerTestResult = MutableLiveData<Result<String>>()

    fun bindPrinter(id: String, areaId: String) {
        repository.bindPrinter(id, areaId, bindResult)
    }

    fun checkBindState(id: String) {
        repository.checkPrinterBindState(id, object : NoOpCallback<PrinterBindState>() {

            override fun onSuccess(result: PrinterBindState) {
                // Stamps the requested id onto the result so an observer can tell which printer a
                // bind-state answer belongs to.
                result.deviceId = id
                bindStateResult.postValue(Result.success(result))
            }

            override fun onError(e: Throwable) {
                bindStateResult.postValue(Result.failure(e))
            }
        })
    }

    /**
     * Like the other getters, this returns the MutableLiveData itself rather than a read-only
     * view, so callers can also post into it.
     */
    fun getCheckUpdateResult() = checkUpdateResult

    fun checkUpdate(deviceId: String) {
        roomUpdateRepository.checkUpdate(
            deviceId,
            checkUpdateResult
        )
    }


    fun getBindResult() = bindResult

    fun getBindStateResult() = bindStateResult

    fun getDeleteResult() = deleteResult

    fun getPrinterInfoResult() = printerInfoResult

    fun loadPrinterInfo(id: Int) {
        repository.getPrinterInfo(id, printerInfoResult)
    }

    fun getPrinterListResult() = printerListResult

    fun loadPrinterList(areaId: String, refresh: Boolean) {
        // refresh is forwarded as the repository's purpose flag.
        repository.getPrinterList(areaId, refresh, printerListResult)
    }

    fun getModifyResult() = modifyResult

    /**
     * 修改 云打印机
     */
    fun modifyPrinterInfo(data: PrinterUpdateBean) {
        repository.modifyPrinterInfo(data, modifyResult)
    }

    fun deletePrinter(id: Int) {
        repository.deletePrinter(id, deleteResult)
    }

    fun getPrinterTestResult() = printerTestResult

    fun printerTest(deviceId: String) {
        roomUpdateRepository.printerTest(deviceId, printerTestResult)
    }

    fun getUpgradeResult() = upgradeResult

    /**
     * 升级云打印机
     */
    fun upgradeRoom(deviceId: String) {
        roomUpdateRepository.upgradeRoom(deviceId, upgradeResult)
    }

}
