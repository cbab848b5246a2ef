/*
 * View model for the endorse main page; it forwards menu loading to its repository and returns
 * that Result unchanged.
 */
package endorse.viewmodel

import androidx.lifecycle.ViewModel

import com.soldalin.home.endorse.model.data.EndorseMainData
import com.soldalin.home.endorse.model.repository.EndorseMainRepository

/**
 * 认购-主页
 */
class EndorseMainViewModel(
    private val repository: EndorseMainRepository
) : ViewModel() {

    /**
     * The no-argument constructor builds a default repository, so the default factory can create
     * it.
     */
    constructor() : this(EndorseMainRepository())

    suspend fun getEndorseMenu(): Result<EndorseMainData> = repository.getEndorseMenu()
}
