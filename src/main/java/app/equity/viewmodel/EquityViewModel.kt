/*
 * Exposes two suspending loads of equity data to the UI, a page of entries and the title data.
 * Each call goes straight to the repository and returns its Result unchanged, so the caller
 * handles failures. The repository can be injected and otherwise defaults to a new instance.
 */
package app.equity.viewmodel

import androidx.lifecycle.ViewModel
import com.ch999.soldalin.base.bean.PagingBean
import com.ch999.soldalin.user.module.equity.model.EquityData
import com.ch999.soldalin.user.module.equity.model.EquityTitleData
import com.ch999.soldalin.user.module.equity.model.repository.EquityRepository

class EquityViewModel(
    private val repository: EquityRepository = EquityRepository()
): ViewModel() {

    suspend fun getEquityData(page: Int): Result<PagingBean<EquityData>> = repository.getEquityData(page)

    suspend fun getEquityTitleData(): Result<EquityTitleData> = repository.getEquityTitleData()
}
