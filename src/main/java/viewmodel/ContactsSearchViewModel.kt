package viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.mvvm.BaseActivity
import app.common.mvvm.BaseViewModel
import com.ch999.soldalin.contacts.search.model.data.ContactsSearchData
import com.ch999.soldalin.contacts.search.model.repository.ContactsSearchRepository

/** The contacts search: each query goes to the address-book search; loading and result are observed. */
class ContactsSearchViewModel : BaseViewModel<BaseActivity>() {
    private val repository = ContactsSearchRepository()
    private val loading = MutableLiveData<Boolean>()
    private val searchResult = MutableLiveData<Result<ContactsSearchData>>()

    fun getLoading(): MutableLiveData<Boolean> = loading

    fun getSearchResult(): MutableLiveData<Result<ContactsSearchData>> = searchResult

    fun search(keyWord: String) = repository.searchContacts(loading, keyWord, searchResult)

    override fun loadData() {}
}
