/*
 * Forwards product-note log reads and writes unchanged to an InventoryRepository, one suspend call
 * per method, so callers must invoke them from a coroutine and receive exactly what the repository
 * returns.
 */
package app.inventory.viewmodel

import androidx.lifecycle.ViewModel
import inventory.repository.InventoryRepository

class ProductNotesViewModel(
    private val repository: InventoryRepository = InventoryRepository()
) : ViewModel() {

    suspend fun getProductNotesLog(retailSn: String, geteType: Int) =
        repository.getProductNotesLog(retailSn, geteType)

    suspend fun addRecyclerProductNotesLog(data: Map<String, Any?>) =
        repository.addRecyclerProductNotesLog(data)

    suspend fun addBigProductNotesLog(data: Map<String, Any?>) =
        repository.addBigProductNotesLog(data)
}
