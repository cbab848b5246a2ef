/*
 * Fetches one page of a document's log by GET, sending the document id and page number as
 * documentId and current, and binds the parsed LibraryLogModel result to the caller's LiveData.
 */
package library.api

import androidx.lifecycle.MutableLiveData
import com.soldalin.library.view.model.LibraryLogModel
import app.util4.ServerConfig
import http.HttpClient

/**
 * 日志资料API
 */
class LibraryLogRequest: ServerConfig() {

    /**
     * 加载日志分页
     */
    fun loadLogPage(
        docId: Int,
        pageId: Int,
        liveData: MutableLiveData<Result<LibraryLogModel>>
    ) {
        HttpClient.getAs(LibraryLogModel::class.java, "${getBaseUrl()}/library/doc/logPage/v1")
            .setParam("documentId", docId)
            .setParam("current", pageId)
            .bindResult(liveData)
    }

}
