/*
 * Drives a library document's detail screen: loading its detail, liking or unliking it, and
 * collecting it, all through one lazily created request object. Every outcome is stored as a
 * Result in its own LiveData, so each operation can be observed separately. Detail loading hands
 * the LiveData to the request, while liking and collecting turn callbacks into Results here.
 */
package app.library.presenter

import androidx.lifecycle.MutableLiveData
import app.common.mvvm.BaseViewModel
import app.net.callback.GenericResponseCallback
import com.ch999.lib.jiujihttp.response.GenericResponse
import com.soldalin.library.home.model.data.LibraryCollectionBean
import com.soldalin.library.view.activity.LibraryDetailActivity
import com.soldalin.library.view.model.LibraryDetailModel
import library.api.LibraryRequest
import com.alibaba.fastjson.JSONObject

class LibraryDetailPresenter : BaseViewModel<LibraryDetailActivity>() {
    val service by lazy { LibraryRequest() }
    val detail = MutableLiveData<Result<LibraryDetailModel>>()
    val collection = MutableLiveData<Result<LibraryCollectionBean>>()
    /**
     * Holds the server message on success rather than any response data.
     */
    val likeResult = MutableLiveData<Result<String>>()
    fun loadDetail(documentId: Int){
        service.loadDetail(documentId, detail)
    }

    fun likeDocument(documentId: Int, isLike: Boolean){
        val params = JSONObject()
        params.put("documentId", documentId)
        params.put("isLike", isLike)
        // The response payload is ignored; only the result message is kept.
        service.likeDocument(params, object : GenericResponseCallback<Any>() {
            override fun onSuccess(result: GenericResponse<Any>, data: Any?, resultMsg: String?) {
                // A null message becomes an empty string, so a success always carries a non-null
                // String.
                likeResult.value = Result.success(resultMsg ?: "")
            }

            override fun onError(e: Throwable) {
                likeResult.value = Result.failure(e)
            }
        })
    }

    fun collectLibrary(id: Int) {
        service.loadCollection(id, object : GenericResponseCallback<LibraryCollectionBean>() {
            override fun onSuccess(
                result: GenericResponse<LibraryCollectionBean>,
                data: LibraryCollectionBean?,
                resultMsg: String?
            ) {
                // A successful response without a body is treated as a failure, with the server
                // message, which may be null, as the Throwable's message.
                if (data == null) {
                    collection.value = Result.failure(Throwable(resultMsg))
                } else {
                    collection.value = Result.success(data)
                }
            }
            override fun onError(e: Throwable) {
                collection.value = Result.failure(e)
            }
        })
    }
    override fun loadData() {

    }
}
