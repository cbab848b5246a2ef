package status

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ch999.soldalin.contacts.offline.model.data.OfflineContactsPageData
import com.ch999.soldalin.contacts.offline.model.repository.OfflineContactsRepository

/**
 * The pages of the whole address book that are kept on the device for offline use
 * (OfflineContactsPresenter pages through them).
 */
class StatusViewModel(
    private val repository: OfflineContactsRepository = OfflineContactsRepository()
) : ViewModel() {
    private val pageData = MutableLiveData<Result<OfflineContactsPageData>>()

    fun getPageData(): MutableLiveData<Result<OfflineContactsPageData>> = pageData

    fun loadPage(page: Int) = repository.loadContactsFromNet(pageData, page)
}
