/*
 * Passes sealed-package bind and unbind requests for a product to the inherited repository, along
 * with the LiveData that bindResult or unbindResult observers watch. These two calls return
 * nothing themselves. Order info is different: it comes back directly from a suspend call, so
 * callers must run it from a coroutine.
 */
package fenrinex.viewmodel

import androidx.lifecycle.MutableLiveData
import com.soldalin.inventory.funcmodule.deliveryinfo.model.FenriNexInfoOrderData

open class FenriNexSealedViewModel : FenriNexBaseViewModel() {
    private val _bindResult = MutableLiveData<Result<Any>>()

    /**
     * This exposes the same instance as _bindResult, so posts from bindSealedPackage reach its
     * observers.
     */
    val bindResult: MutableLiveData<Result<Any>>
        get() = _bindResult

    /**
     * Unlike bindResult, this has no private backing field, so any caller can post into it
     * directly.
     */
    val unbindResult = MutableLiveData<Result<Any>>()

    fun unbindSealedPackage(productNumber: String, sealedPackageNumber: String) {
        repository.unbindPjtSealedPackage(
            unbindResult,
            productNumber,
            sealedPackageNumber
        )
    }

    suspend fun requestOrderInfo(pjtNumber: String): Result<FenriNexInfoOrderData> =
        repository.requestPjtOrderInfo(pjtNumber)

    fun bindSealedPackage(productNumber: String, sealedPackageNumber: String) {
        repository.bindPjtSealedPackage(
            _bindResult,
            productNumber,
            sealedPackageNumber
        )
    }
}
