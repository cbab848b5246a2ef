/*
 * Drives a library detail screen's bottom bar, which shows the collect icon, the like icon and a
 * comment-count badge, and opens the comment screens. setDetailData stores the model and paints
 * all three indicators. bindClickListeners wires taps to actions that call the view model in the
 * activity's lifecycle scope. On success they change the stored model and repaint only the
 * indicator they touched. Until setDetailData runs, those updates are skipped and the comment list
 * opens with a count of 0.
 */
package detail.ui

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.binding10.ItemCardBinding
import dialog.DefaultDialogHelper
import comment.CommentDialog
import com.soldalin.library.detail.model.data.LibraryDetailResultData
import com.soldalin.library.detail.view.LibraryDetailActivity
import com.soldalin.library.view.dialog.LibraryCommentListDialogFragment
import com.soldalin.library.view.model.AddCommentModel
import com.soldalin.library.view.model.LibraryDetailModel
import kotlinx.coroutines.launch
import library.LibraryDetailViewModel
import resources.LibraryDrawables

class LibraryDetailBottomHelper(
    private val activity: LibraryDetailActivity,
    private val libraryId: Int,
    private val binding: ItemCardBinding,
    private val viewModel: LibraryDetailViewModel,
) {
    /**
     * Shared state for every repaint; null until setDetailData, and each update path checks for
     * null first.
     */
    private var detailModel: LibraryDetailModel? = null

    /**
     * Built on the first add-comment tap, so activity.isEnabled is read then, not at construction;
     * each successful comment raises the badge by one.
     */
    private val commentPresenter by lazy {
        CommentDialog(activity).apply {
            anonymous = activity.isEnabled
            onSuccess = { incrementCommentCount() }
        }
    }

    /**
     * One instance is created on first open and reused, with libraryId fixed at that time.
     */
    private val commentFragment by lazy {
        LibraryCommentListDialogFragment.newInstance(libraryId).apply {
            setPagingEnabled(this@LibraryDetailBottomHelper.activity.isEnabled)
            setDismissCallback { incrementCommentCount() }
        }
    }

    private fun bindCollectIcon(model: LibraryDetailModel) {
        binding.iconOne.setImageResource(
            if (model.isCollect) LibraryDrawables.collectSelected
            else LibraryDrawables.collectNormal
        )
    }

    private fun bindCommentCount(model: LibraryDetailModel) {
        // Zero or negative counts hide the badge; 7 shows "7", and 150 shows "99+".
        val hasComments = model.commentCount > 0
        binding.textTwo.apply {
            isVisible = hasComments
            if (hasComments) {
                text = if (model.commentCount > 99) "99+" else model.commentCount.toString()
            }
        }
    }

    private fun bindLikeIcon(model: LibraryDetailModel) {
        // isLike is an Int flag: only 1 shows the selected icon, and any other value shows the
        // normal one.
        binding.iconThree.setImageResource(
            when (model.isLike) {
                1 -> LibraryDrawables.likeSelected
                else -> LibraryDrawables.likeNormal
            }
        )
    }

    fun applyCollectState(resultData: LibraryDetailResultData) {
        // Gives false when no model has been set yet.
        resultData.isCollect = detailModel?.isCollect ?: false
    }

    private fun incrementCommentCount() {
        detailModel?.run {
            commentCount += 1
            bindCommentCount(this)
        }
    }

    fun bindClickListeners() {
        binding.textThree.setOnClickListener { openAddComment() }
        binding.iconTwo.setOnClickListener { showCommentList() }
        binding.iconOne.setOnClickListener { toggleCollection() }
        binding.iconThree.setOnClickListener { toggleLike() }
    }

    private fun openAddComment() {
        commentPresenter.showComment(AddCommentModel(libraryId))
    }

    private fun showCommentList() {
        commentFragment.apply {
            // The fragment's count is refreshed on every show because the same instance is reused.
            setCommentCount(detailModel?.commentCount ?: 0)
            show(
                this@LibraryDetailBottomHelper.activity.supportFragmentManager,
                LibraryCommentListDialogFragment::class.java.simpleName
            )
        }
    }

    private fun toggleCollection() {
        activity.lifecycleScope.launch {
            viewModel.toggleCollection(libraryId.toString())
                .onSuccess { response ->
                    detailModel?.apply {
                        // The collect state comes from the server response rather than being
                        // flipped locally; missing data counts as not collected.
                        isCollect = response.data?.isCollectionSuccess ?: false
                        bindCollectIcon(this)
                    }
                }
                .onFailure { e ->
                    DefaultDialogHelper.showDialogWithTwoButtons(
                        activity,
                        e.localizedMessage,
                    )
                }
        }
    }

    private fun toggleLike() {
        activity.lifecycleScope.launch {
            viewModel.toggleLike(libraryId.toString())
                .onSuccess {
                    detailModel?.apply {
                        // The response is not read here: 1 becomes 0, and any other value becomes
                        // 1.
                        isLike = if (isLike == 1) 0 else 1
                        bindLikeIcon(this)
                    }
                }
                .onFailure { e ->
                    DefaultDialogHelper.showDialogWithTwoButtons(
                        activity,
                        e.localizedMessage,
                    )
                }
        }
    }

    /**
     * Must run before any tap can change the indicators, since the actions only update an existing
     * model.
     */
    fun setDetailData(detailData: LibraryDetailModel) {
        detailModel = detailData
        bindCommentCount(detailData)
        bindCollectIcon(detailData)
        bindLikeIcon(detailData)
    }

    fun setBottomVisible(visible: Boolean) {
        binding.root.isVisible = visible
        // When a layout pass is already pending, a second request is posted to the view's queue so
        // it runs after the current pass.
        if (binding.root.isLayoutRequested) {
            binding.root.post { binding.root.requestLayout() }
        }
    }
}
