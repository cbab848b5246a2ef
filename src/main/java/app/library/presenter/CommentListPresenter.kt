/*
 * Builds paging queries for a document's comments and passes each one, with a target LiveData, to
 * a single lazily created comment request object. Top-level comments and replies use the same
 * query keys but are handed separate LiveData holders, so the two lists can be observed
 * independently.
 */
package app.library.presenter

import androidx.lifecycle.MutableLiveData
import app.common.mvvm.BaseViewModel
import com.soldalin.library.view.dialog.LibraryCommentListDialogFragment
import com.soldalin.library.view.model.CommentListModel
import library.api.CommentListRequest
import com.alibaba.fastjson.JSONObject

class CommentListPresenter : BaseViewModel<LibraryCommentListDialogFragment>(){
    val service by lazy { CommentListRequest() }
    val comments = MutableLiveData<Result<CommentListModel>>()
    val replies = MutableLiveData<Result<CommentListModel>>()
    override fun loadData() {

    }

    /**
     * Same query as loadComments, except the caller's parentId selects which comment's replies are
     * paged.
     */
    fun loadReplies(current: Int, documentId: Int, parentId: Int, isOfficial: Boolean){
        val params = JSONObject()
        params.put("current", current)
        params.put("documentId", documentId)
        params.put("parentId", parentId)
        // Source is 2 for official documents and 1 otherwise; loadComments repeats the same
        // mapping.
        params.put("source", if (isOfficial) 2 else 1)
        service.loadCommentPage(params, replies)
    }

    fun loadComments(current: Int, documentId: Int, isOfficial: Boolean){
        val params = JSONObject()
        params.put("current", current)
        params.put("documentId", documentId)
        // top-level comments have no parent
        params.put("parentId", 0)
        params.put("source", if (isOfficial) 2 else 1)
        service.loadCommentPage(params, comments)
    }
}
