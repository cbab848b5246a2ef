/*
 * A thin ViewModel that hands loading and saving of HomeMeldaToListData to a MeldaToRepository,
 * which it creates by default when none is passed in. Both functions suspend and return the
 * repository's Result unchanged.
 */
package meldato.viewmodel

import androidx.lifecycle.ViewModel
import com.soldalin.home.floorsettting.model.data.HomeMeldaToListData
import com.soldalin.home.floorsettting.model.repository.MeldaToRepository

class MeldaToViewModel(
    private val repository: MeldaToRepository = MeldaToRepository()
) : ViewModel() {

    suspend fun getMeldaTo(): Result<HomeMeldaToListData> {
        return repository.getMeldaTo()
    }

    suspend fun updateMeldaTo(data: HomeMeldaToListData): Result<Any?> {
        return repository.updateMeldaTo(data)
    }
}
