/*
 * Exposes product keyword search, barcode scan search, buy submission and add-product validation
 * as suspend functions, each delegating directly to a PjtGarteVikRepository (a new instance by
 * default), so callers must invoke them from a coroutine.
 */
package app.gartevik

import androidx.lifecycle.ViewModel
import com.soldalin.inventory.funcmodule.pjt.gartevik.model.data.PjtProductData
import com.soldalin.inventory.funcmodule.pjt.gartevik.model.repository.PjtGarteVikRepository

class PjtGarteVikViewModel(
    private val repository: PjtGarteVikRepository = PjtGarteVikRepository()
) : ViewModel() {
    suspend fun keywordSearchProduct(keyword: String) = repository.keywordSearchProduct(keyword)
    suspend fun scanSearchProduct(barcode: String) = repository.scanSearchProduct(barcode)
    suspend fun submitBuy(pockets: List<String>) = repository.submitBuy(pockets)
    suspend fun validateAddProduct(product: PjtProductData) = repository.validateAddProduct(product)
}
