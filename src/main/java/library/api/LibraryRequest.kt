/*
 * Wraps three document endpoints under the configured base URL. Loading the detail binds its
 * result to LiveData, while collecting and liking report through a GenericResponseCallback
 * instead. Each method builds one request and hands off its result without keeping state.
 */
package library.api

import androidx.lifecycle.MutableLiveData
import app.net.callback.GenericResponseCallback
import com.soldalin.library.home.model.data.LibraryCollectionBean
import com.soldalin.library.view.model.LibraryDetailModel
import app.util4.ServerConfig
import http.HttpClient
import com.alibaba.fastjson.JSONObject as JsonObject

class LibraryRequest : ServerConfig() {

    /**
     * 加载资料库详情
     */
    fun loadDetail(
        id: Int,
        liveData: MutableLiveData<Result<LibraryDetailModel>>
    ) {
        HttpClient.getAs(
            LibraryDetailModel::class.java,
            "${getBaseUrl()}/library/doc/detail/v1"
        )
            .setParam("id", id)
            .bindResult(liveData)
    }

    /**
     * 收藏
     */
    fun loadCollection(
        id: Int,
        callback: GenericResponseCallback<LibraryCollectionBean>
    ) {
        // The document id goes out as documentId here, while the detail request sends it as id.
        HttpClient.getAs(
            LibraryCollectionBean::class.java,
            "${getBaseUrl()}/library/docCollectRecord/appCollect/v1"
        )
            .setParam("documentId", id)
            .executeResponse(callback)
    }

    /**
     * 点赞
     */
    fun likeDocument(
        json: JsonObject,
        callback: GenericResponseCallback<Any>
    ) {
        // Any is the result type, so the like response body is not mapped to a specific model.
        HttpClient.postAs(
            Any::class.java,
            "${getBaseUrl()}/library/docLikeRecord/like/v1"
        )
            .setBody(json)
            .executeResponse(callback)
    }
}
