/*
 * Shows a document's comments in a bottom dialog, with paging of top-level comments and
 * per-comment loading of child replies. The presenter publishes results through the comments and
 * replies observables, which are registered before the first request. The reply fields,
 * replyTarget and replyPosition, tie a pending reply load or comment submission to the list row it
 * must update. The same pageSize field is written by both the top-level and reply responses and is
 * used to work out which reply page to request next.
 */
package com.soldalin.library.view.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.ch999.soldalin.base.vew.fragment.BaseDialogFragment
import com.soldalin.library.view.model.AddCommentModel
import com.soldalin.library.view.model.CommentListBean
import com.soldalin.library.view.model.CommentListModel
import comment.CommentDialog
import app.ui.binding3.ImageTextItemBinding
import app.binding10.ItemBookBinding
import detail.CommentAdapter
import app.library.presenter.CommentListPresenter
import res.IdRes
import app.ui4.DialogUtils

/**
 * Bottom dialog listing the comments of a library document.
 */
class LibraryCommentListDialogFragment : BaseDialogFragment<CommentListPresenter>() {
    /**
     * Backing list shared with CommentAdapter; it is mutated in place and the adapter is notified
     * afterwards.
     */
    private val comments: MutableList<CommentListBean> = ArrayList()
    /**
     * Valid only between onCreateView and the clearing of _binding; any access outside that span
     * throws.
     */
    private val binding: ItemBookBinding get() = _binding!!

    private var _binding: ItemBookBinding? = null
    private var adapter: CommentAdapter? = null
    private var documentId: Int = 0
    private var commentCount: Int = 0
    /**
     * Written by both top-level and reply responses, so the next reply page depends on whichever
     * response arrived last.
     */
    private var pageSize: Int = 10
    private var page: Int = 1
    /**
     * Tells the observer whether the pending response should replace the list (refresh) or be
     * appended (load more).
     */
    private var refreshing: Boolean = false
    /**
     * Passed to the presenter as the official flag and copied into the reply dialog's anonymous
     * flag when that dialog is created.
     */
    private var pagingEnabled: Boolean = false
    private var replyDialog: CommentDialog? = null
    private var dismissCallback: (() -> Unit)? = null
    /**
     * Parent comment whose replies are being loaded or replied to; null means the action concerns
     * the document itself.
     */
    private var replyTarget: CommentListBean? = null
    private var replyPosition: Int = -1

    override fun getViewModelClass(): Class<CommentListPresenter> = CommentListPresenter::class.java

    override val width: Int get() = ViewGroup.LayoutParams.MATCH_PARENT

    override val height: Int get() = ViewGroup.LayoutParams.MATCH_PARENT

    override val gravity: Int get() = Gravity.BOTTOM

    override val dimAmount: Float get() = 0.5f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Without arguments the id stays 0, so the dialog should be created through
            // newInstance.
            documentId = it.getInt(ARG_DOCUMENT_ID, 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ItemBookBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.getRoot()
    }

    /**
     * Observers are registered in loadData before refreshComments issues the first request, so no
     * result is missed; setPagingEnabled and setCommentCount must be called before this point to
     * take effect.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadData()
        initReplyDialog()
        initRecyclerView()
        bindListeners()
        refreshComments(true)
        updateCommentCountTitle()
    }

    private fun initReplyDialog() {
        // Guard keeps a single reply dialog and its onSuccess hook across repeated calls.
        if (replyDialog != null) {
            return
        }
        val context = context ?: return
        replyDialog = CommentDialog(context).apply {
            // Read once here, so a later setPagingEnabled call does not reach an already created
            // dialog.
            anonymous = pagingEnabled
            onSuccess = {
                dismissCallback?.invoke()
                commentCount++
                updateCommentCountTitle()

                //更新每条子评论的回复数
                val target = replyTarget
                if (target != null) {
                    // The local bump is overwritten by the server total when the reload below
                    // reaches applyChildCommentsModel.
                    target.subCommentCount++
                }
                if (replyTarget == null) {
                    // A top-level comment was posted, so the whole list is reloaded from page 1.
                    refreshComments(true)
                } else {
                    val target = replyTarget
                    if (target != null) {
                        // Reloads the parent's replies from page 1 (refresh = true), so the new
                        // reply appears and the list is replaced instead of duplicated.
                        loadChildComments(replyPosition, target, true)
                    }
                }
            }
        }
    }

    private fun bindListeners() {
        binding.footer.setOnClickListener { dismiss() }
        binding.cover.setOnClickListener { dismiss() }
        // Pull-to-refresh restarts at page 1, and load-more continues from the current page
        // counter.
        binding.refreshLayout.setOnRefreshListener {
            refreshComments(true)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            refreshComments(false)
        }
        binding.authorText.setOnClickListener {
            openReplyDialog()
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initRecyclerView() {
        adapter = CommentAdapter(comments)
        binding.list.layoutManager = LinearLayoutManager(activity)
        binding.list.adapter = adapter

        val emptyView = ImageTextItemBinding.inflate(LayoutInflater.from(activity))
        emptyView.textView.text = "暂无评论"
        adapter?.setEmptyView(emptyView.root)

        adapter?.setOnItemChildClickListener { _, view, position ->
            val item = comments.getOrNull(position) ?: return@setOnItemChildClickListener
            if (view.id == IdRes.reply) {
                openReplyDialog(position, item)
            } else if (view.id == IdRes.content) {
                onCommentClick(item)
            } else if (view.id == IdRes.expand) {
                toggleChildExpand(position, item)
            }
        }

        // Child-row actions are reported through this listener instead of item-child clicks
        // because they carry both the parent and child beans.
        adapter?.setListener(object : CommentAdapter.CommentActionListener {
            override fun onAvatarClick(child: CommentListBean) {
                this@LibraryCommentListDialogFragment.onCommentClick(child)
            }

            override fun onReplyClick(position: Int, parentBean: CommentListBean, childBean: CommentListBean) {
                prepareReply(position, parentBean, childBean)
            }
        })
    }

    private fun observeComments() {
        viewModel?.comments?.observe(this) { result ->
            if (refreshing) {
                // The matching indicator is stopped on both success and failure, based on which
                // request kind was issued.
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishLoadMore()
            }

            result.onSuccess { data ->
                if (refreshing) {
                    comments.clear()
                }
                // A zero or missing size falls back to 10, so the later division in
                // loadChildComments never divides by zero.
                pageSize = data.size.takeIf { it > 0 } ?: 10
                data.records?.let { records ->
                    records.forEach { item ->
                        item.childExpandStatus = if (item.subCommentCount > 0) 1 else 0
                    }
                    comments.addAll(records)
                }
                // Advanced only on success, so a failed load-more retries the same page.
                page++
                adapter?.notifyDataSetChanged()
            }

            result.exceptionOrNull()?.let { throwable ->
                DialogUtils.showWarningOkDialog(activity, throwable.message, false)
            }
        }
    }

    private fun observeChildComments() {
        viewModel?.replies?.observe(this) { result ->
            result.onSuccess { data ->
                applyChildCommentsModel(data)
            }

            result.exceptionOrNull()?.let { throwable ->
                resetReplyTarget()
                DialogUtils.showWarningOkDialog(activity, throwable.message, false)
            }
        }
    }

    private fun loadData() {
        observeComments()
        observeChildComments()
    }

    private fun refreshComments(refresh: Boolean) {
        refreshing = refresh
        if (refresh) {
            // A refresh starts from page 1 and drops any pending reply target.
            page = 1
            resetReplyTarget()
        }

        viewModel?.loadComments(page, documentId, pagingEnabled)
    }

    private fun loadChildComments(position: Int, parent: CommentListBean, refresh: Boolean) {
        replyTarget = parent
        replyPosition = position
        val loadedCount = parent.childCommentList.size
        if (pageSize <= 0) {
            pageSize = 10
        }
        // Continue after the already loaded replies unless a reload from the first page is requested
        val current = if (loadedCount > 0 && !refresh) {
            // Example: 15 loaded replies with pageSize 10 gives 1 + 1 = 2, so page 2 is requested
            // next.
            1 + loadedCount / pageSize
        } else {
            1
        }
        viewModel?.loadReplies(
            current = current,
            documentId = parent.documentId,
            parentId = parent.id,
            isOfficial = pagingEnabled
        )
    }

    private fun toggleChildExpand(position: Int, bean: CommentListBean) {
        // State transitions: 1 or 4 load more replies; 2 becomes 4; 3 becomes 5; 5 becomes 3. Any
        // other value does nothing.
        when (bean.childExpandStatus) {
            1 -> {
                loadChildComments(position, bean, false)
            }

            2 -> {
                bean.childExpandStatus = 4
                adapter?.notifyItemChanged(position)
            }

            3 -> {
                bean.childExpandStatus = 5
                adapter?.notifyItemChanged(position)
            }

            4 -> {
                loadChildComments(position, bean, false)
            }

            5 -> {
                bean.childExpandStatus = 3
                adapter?.notifyItemChanged(position)
            }
        }
    }

    private fun applyChildCommentsModel(response: CommentListModel) {
        val parent = replyTarget
        if (parent != null) {
            // The server total replaces the local count, and the expand state below is computed
            // against it.
            parent.subCommentCount = response.total
            pageSize = if (response.size > 0) response.size else pageSize
            val records = response.records.orEmpty()
            if (records.isNotEmpty()) {
                // A first-page response replaces earlier replies, and later pages are appended; an
                // empty page leaves the list unchanged.
                if (response.current == 1) {
                    parent.childCommentList.clear()
                }
                parent.childCommentList.addAll(records)
            }
            // Example: total 23 with 20 loaded gives 4 (more can be loaded); with 23 loaded it
            // gives 5.
            parent.childExpandStatus = if (parent.childCommentList.size >= parent.subCommentCount) 5 else 4
            if (comments.size > replyPosition) {
                adapter?.notifyItemChanged(replyPosition)
            }
        }
        // Runs whether or not a target was set, so each reply response consumes at most one
        // target.
        resetReplyTarget()
    }

    private fun resetReplyTarget() {
        replyTarget = null
        replyPosition = -1
    }

    private fun prepareReply(position: Int, parentBean: CommentListBean, childBean: CommentListBean) {
        val model = AddCommentModel().apply {
            this.documentId = childBean.documentId
            // Uses the child's parentId, so the new reply is attached under the same parent as the
            // child being answered.
            this.parentId = childBean.parentId
            this.replyUser = childBean.commentUser
            this.replyUserName = childBean.commentUserName
        }
        // The parent row, not the child, becomes the target, so the reply reload after success
        // refreshes that parent's reply list.
        replyTarget = parentBean
        replyPosition = position
        replyDialog?.showComment(model)
    }

    private fun openReplyDialog(position: Int = -1, bean: CommentListBean? = null) {
        val model = AddCommentModel()
        if (bean == null) {
            model.documentId = documentId
            // parentId 0 with no reply target marks a top-level comment; onSuccess then refreshes
            // the whole list.
            model.parentId = 0
            resetReplyTarget()
        } else {
            model.documentId = bean.documentId
            model.parentId = bean.id
            model.replyUser = bean.commentUser
            model.replyUserName = bean.commentUserName
            replyTarget = bean
            replyPosition = position
        }
        replyDialog?.showComment(model)
    }

    private fun updateCommentCountTitle() {
        binding.titleText.text = "全部${commentCount}条评论"
    }

    private fun onCommentClick(bean: CommentListBean) {
    }

    fun setPagingEnabled(pagingEnabled: Boolean) {
        this.pagingEnabled = pagingEnabled
    }

    fun setDismissCallback(callback: (() -> Unit)?) {
        dismissCallback = callback
    }

    fun setCommentCount(commentCount: Int) {
        this.commentCount = commentCount
    }

    companion object {
        private const val ARG_DOCUMENT_ID = "documentId"

        /**
         * Stores the id in the arguments bundle, which onCreate reads back.
         */
        fun newInstance(documentId: Int): LibraryCommentListDialogFragment {
            return LibraryCommentListDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_DOCUMENT_ID, documentId)
                }
            }
        }
    }
}
