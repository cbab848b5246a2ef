/*
 * Posts a JSON body to the comment-page endpoint under the configured base URL and binds the
 * parsed CommentListModel result to the caller's LiveData, where observers see success or failure.
 */
package library.api

import androidx.lifecycle.MutableLiveData
import com.soldalin.library.view.model.CommentListModel
import app.util4.ServerConfig
import http.HttpClient
import com.alibaba.fastjson.JSONObject as JsonObject

/**
 * 评论列表
 */
class CommentListRequest: ServerConfig() {

    /**
     * 加载评论列表
     */
    fun loadCommentPage(
        json: JsonObject,
        liveData: MutableLiveData<Result<CommentListModel>>
    ) {
        HttpClient.postAs(CommentListModel::class.java, "${getBaseUrl()}/library/docComment/commentPage/v1")
            .setBody(json)
            .bindResult(liveData)
    }

}
