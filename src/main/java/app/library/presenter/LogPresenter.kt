/*
 * Requests one page of a document's log by document id and page number, handing the log LiveData
 * to a lazily created request object.
 */
package app.library.presenter

import androidx.lifecycle.MutableLiveData
import app.common.mvvm.BaseViewModel
import com.soldalin.library.view.fragment.LogFragment
import com.soldalin.library.view.model.LibraryLogModel
import library.api.LibraryLogRequest

class LogPresenter : BaseViewModel<LogFragment>() {
    val service by lazy { LibraryLogRequest() }
    val log = MutableLiveData<Result<LibraryLogModel>>()

    override fun loadData() {

    }

    fun loadLog(documentId: Int, current: Int) {
        service.loadLogPage(documentId, current, log)
    }
}
