package fenrinex.viewmodel

import androidx.lifecycle.MutableLiveData
import com.soldalin.inventory.funcmodule.deliveryinfo.model.FenriNexInfoOrderData

open class FenriNexSealedViewModel : FenriNexBaseViewModel() {
    private val bindResult2 = MutableLiveData<Result<Any>>()

    /**
     * This exposes the same instance as bindResult2, so posts from bindSealedPackage reach its
     * observers.
     */
    val bindResult: MutableLiveData<Result<Any>>
        get() = bindResult2

    val unbindResult = MutableLiveData<Result<Any>>()

    fun unbindSealedPackage(productNumber: String, sealedPackageNumber: String) {
        // The result LiveData is handed to the repository instead of being returned.
        repository.unbindPjtSealedPackage(
            unbindResult,
            productNumber,
            sealedPackageNumber
        )
    }

    /**
     * Unlike bind and unbind, this suspends and returns its Result directly.
     */
    suspend fun requestOrderInfo(pjtNumber: String): Result<FenriNexInfoOrderData> =
        repository.requestPjtOrderInfo(pjtNumber)

    fun bindSealedPackage(productNumber: String, sealedPackageNumber: String) {
        repository.bindPjtSealedPackage(
            bindResult2,
            productNumber,
            sealedPackageNumber
        )
    }
}
