/*
 * Shows the detail screen for one library document: it reads the "id" extra, asks the presenter to
 * load that document, and binds the title tags, metadata, bottom-bar icons and attachment tab
 * label when the detail LiveData reports success. Collect and like taps are gated by flags that
 * are cleared when a request is sent and restored when the matching LiveData emits, so only one
 * request of each kind runs at a time. Comment counts are raised locally from dialog callbacks
 * instead of being reloaded. When the screen finishes, the LibraryResultData built from the loaded
 * detail is returned as RESULT_OK.
 */
package com.soldalin.library.view.activity

import adapter2.TabFragmentAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.base.mvp.BaseViewModelActivity
import comment.CommentDialog
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ColorUtils
import com.soldalin.library.view.dialog.LibraryCommentListDialogFragment
import com.soldalin.library.view.fragment.AttachmentFragment
import com.soldalin.library.view.fragment.DocumentFragment
import com.soldalin.library.view.fragment.LogFragment
import com.soldalin.library.view.model.AddCommentModel
import com.soldalin.library.view.model.LibraryDetailModel
import com.soldalin.library.view.model.LibraryResultData
import databinding.LibraryDetailBinding
import app.library.presenter.LibraryDetailPresenter
import res.IdRes
import res.LibraryColorResources
import res.LibraryDrawables
import app.ui4.RoundedBackgroundSpan
import statistics.albedor.PageTracker
import app.ui4.DialogUtils

class LibraryDetailActivity : BaseViewModelActivity<LibraryDetailPresenter>(),
    View.OnClickListener {

    private lateinit var binding: LibraryDetailBinding
    /**
     * Stays 0 when the intent has no "id" extra, and that 0 is still passed to the log tab and to
     * every request.
     */
    private var documentId = 0
    /**
     * Null until the first successful detail load; collect and like taps are ignored while it is
     * null.
     */
    var detailModel: LibraryDetailModel? = null
        private set
    /**
     * Index of the selected pager page, kept by the page listener and read by refreshCurrentTab
     * after each load.
     */
    private var currentTab = 0
    private val tabTitles = ArrayList<String>()
    private val tabFragments = ArrayList<Fragment>()
    /**
     * Null until the detail loads; while it is null, finish sets no result.
     */
    private var resultData: LibraryResultData? = null
    /**
     * Cleared when a collect request is sent and set again when the collection LiveData emits,
     * whether the request succeeded or failed.
     */
    private var collectEnabled = true
    private var likeEnabled = true
    private var commentDialog: LibraryCommentListDialogFragment? = null
    private var moreMenuDialog: CommentDialog? = null

    override fun getViewModelClass(): Class<LibraryDetailPresenter> =
        LibraryDetailPresenter::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LibraryDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The id must be read before setupTabs, because the log tab is created with it, and before
        // loadDetail. Observers are attached before the load starts so the first result is
        // handled.
        readDocumentId()
        setTitleBold()
        bindClickListeners()
        observeViewModel()
        setupTabs()
        loadDetail()
    }

    override fun onResume() {
        super.onResume()
        // Page statistics, keyed by the "id" extra
        PageTracker.trackActivity(this, intentParamName = "id")
    }

    private fun readDocumentId() {
        documentId = intent?.getIntExtra("id", 0) ?: 0
    }

    private fun setTitleBold() {
        binding.titleBar.centerTextView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    private fun bindClickListeners() {
        binding.bottomBar.tvAddComment.setOnClickListener(this)
        binding.bottomBar.ivComment.setOnClickListener(this)
        binding.bottomBar.ivCollect.setOnClickListener(this)
        binding.bottomBar.ivLike.setOnClickListener(this)
    }

    private fun observeViewModel() {
        viewModel?.detail?.observe(this) { result ->
            result.onSuccess { model ->
                detailModel = model
                // Reaching a successful load counts as read, so isRead is always true here;
                // isCollect is copied from the model and later kept in step by the collection
                // observer.
                resultData =
                    LibraryResultData(
                        documentId = model.id,
                        isRead = true,
                        isCollect = model.isCollect
                    )
                bindDetail(model)
                // Reloads only the selected tab so its content follows the newly loaded detail.
                refreshCurrentTab()
            }
        }
        viewModel?.collection?.observe(this) { result ->
            collectEnabled = true
            result.onSuccess { data ->
                detailModel?.let {
                    // The server's flag replaces the local state instead of toggling it; a null
                    // flag counts as not collected.
                    it.isCollect = data.isCollectionSuccess == true
                    updateCollectIcon(it)
                }
                resultData?.isCollect = detailModel?.isCollect ?: false
            }
            result.onFailure { e ->
                DialogUtils.showWarningOkDialog(
                    this@LibraryDetailActivity,
                    e.message,
                    false
                )
            }
        }
        viewModel?.likeResult?.observe(this) { result ->
            likeEnabled = true
            result.onSuccess {
                detailModel?.let {
                    // Toggle the like state (1 = liked)
                    it.isLike = if (it.isLike == 1) 0 else 1
                    updateLikeIcon(it)
                }
            }
            result.onFailure { e ->
                DialogUtils.showWarningOkDialog(
                    this@LibraryDetailActivity,
                    e.message,
                    false
                )
            }
        }
    }

    private fun setupTabs() {
        tabTitles.add("文章")
        tabFragments.add(DocumentFragment())
        tabTitles.add("附件")
        tabFragments.add(AttachmentFragment())
        tabTitles.add("日志")
        tabFragments.add(LogFragment.create(documentId))
        for (title in tabTitles) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(title))
        }
        // Tab 0 is selected before the pager is attached, which matches currentTab's starting
        // value of 0.
        binding.tabLayout.getTabAt(0)?.select()
        val pager = binding.viewPager
        pager.adapter = TabFragmentAdapter(supportFragmentManager, tabFragments, tabTitles)
        pager.overScrollMode = View.OVER_SCROLL_NEVER
        pager.currentItem = currentTab
        // With three pages and a limit of 3, none of the fragments is destroyed while the user
        // swipes between them.
        binding.viewPager.offscreenPageLimit = 3
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        setupPageListener()
    }

    private fun setupPageListener() {
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
            override fun onPageScrollStateChanged(state: Int) = Unit
            // Remembers the current page index
            override fun onPageSelected(position: Int) {
                currentTab = position
            }
        })
    }

    fun loadDetail() {
        viewModel?.loadDetail(documentId)
    }

    override fun onClick(v: View?) {
        // A null view is ignored; otherwise the bottom-bar id decides the action.
        val target = v ?: return
        when (target.id) {
            IdRes.iv_comment -> showCommentDialog()
            IdRes.iv_collect -> requestCollect()
            IdRes.iv_like -> requestLike()
            IdRes.tv_add_comment -> showMoreMenu()
        }
    }

    private fun requestCollect() {
        // Drops the tap until the detail has loaded and while an earlier collect request has not
        // answered yet.
        if (detailModel == null || !collectEnabled) return
        collectEnabled = false
        viewModel?.collectLibrary(documentId)
    }

    private fun requestLike() {
        // Same guard as collect, using likeEnabled, which the likeResult observer resets.
        if (detailModel == null || !likeEnabled) return
        likeEnabled = false
        viewModel?.likeDocument(documentId, true)
    }

    private fun showMoreMenu() {
        // The dialog is built once and reused; each success it reports adds one comment to the
        // local count.
        if (moreMenuDialog == null) {
            val dialog = CommentDialog(this)
            dialog.onSuccess = {
                detailModel?.let {
                    it.commentCount = it.commentCount + 1
                    updateCommentCount(it)
                }
            }
            moreMenuDialog = dialog
        }
        // Each opening gets a new request model with parentId 0 and this screen's documentId.
        moreMenuDialog?.showComment(AddCommentModel().apply {
            parentId = 0
            documentId = this@LibraryDetailActivity.documentId
        })
    }

    private fun showCommentDialog() {
        if (commentDialog == null) {
            // The list dialog is created once for this document; every dismissal adds one to the
            // local comment count and refreshes the badge.
            commentDialog = LibraryCommentListDialogFragment.newInstance(documentId).apply {
                setDismissCallback {
                    detailModel?.let {
                        it.commentCount = it.commentCount + 1
                        updateCommentCount(it)
                    }
                }
            }
        }
        // The current count is passed in before each showing, and 0 is used if the detail has not
        // loaded.
        commentDialog?.setCommentCount(detailModel?.commentCount ?: 0)
        commentDialog?.show(
            supportFragmentManager,
            LibraryCommentListDialogFragment::class.java.simpleName
        )
    }

    private fun bindDetail(model: LibraryDetailModel) {
        bindTitleSpans(model)
        binding.tvTypeName.text = model.typeName
        binding.tvUpdateTime.text = model.updateTime
        binding.tvReadCount.text = model.readCount.toString() + "阅读"
        bindHeader(model)
        bindAttachmentTab(model)
    }

    private fun bindTitleSpans(model: LibraryDetailModel) {
        val builder = SpanUtils.with(binding.tvTitle)
        // top is nullable, so only an explicit true adds the tag; each tag is a rounded-background
        // span followed by a space.
        if (model.top == true) {
            val span = SpannableString("置顶")
            val tag = RoundedBackgroundSpan(this, 12f, 0f, 4f, 2f, ColorUtils.getColor(LibraryColorResources.tag_text), 0f, 4f).apply {
                setBackgroundColor(ColorUtils.getColor(LibraryColorResources.tag_top))
            }
            span.setSpan(tag, 0, span.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.append(span).append(" ")
        }
        if (model.mustRead) {
            val span = SpannableString("必读")
            val tag = RoundedBackgroundSpan(this, 12f, 0f, 4f, 2f, ColorUtils.getColor(LibraryColorResources.tag_text), 0f, 4f).apply {
                setBackgroundColor(ColorUtils.getColor(LibraryColorResources.tag_must_read))
            }
            span.setSpan(tag, 0, span.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.append(span).append(" ")
        }
        // A null title becomes empty text, so the tags are still shown; setBold applies to the
        // title part only.
        builder.append(model.title ?: "").setBold().create()
    }

    private fun bindAttachmentTab(model: LibraryDetailModel) {
        // With no attachments the tab keeps its plain label; with 3 attachments it reads 附件(3).
        if (model.attachments.isNullOrEmpty()) return
        binding.tabLayout.getTabAt(1)?.setText("附件(" + model.attachments?.size + ')')
        binding.tabLayout.requestLayout()
    }

    private fun bindHeader(model: LibraryDetailModel) {
        updateCollectIcon(model)
        updateLikeIcon(model)
        updateCommentCount(model)
    }

    private fun updateCollectIcon(model: LibraryDetailModel) {
        binding.bottomBar.ivCollect.setImageResource(if (model.isCollect) LibraryDrawables.ic_collected else LibraryDrawables.ic_collect)
    }

    private fun updateLikeIcon(model: LibraryDetailModel) {
        binding.bottomBar.ivLike.setImageResource(if (model.isLike == 1) LibraryDrawables.ic_liked else LibraryDrawables.ic_like)
    }

    private fun updateCommentCount(model: LibraryDetailModel) {
        // Example: 120 comments shows "99+", 5 shows "5", and 0 hides the badge.
        val text = if (model.commentCount > 99) "99+" else model.commentCount.toString()
        binding.bottomBar.tvCommentCount.text = text
        binding.bottomBar.tvCommentCount.visibility = if (model.commentCount > 0) View.VISIBLE else View.GONE
    }

    private fun refreshCurrentTab() {
        // Only the document and attachment tabs are reloaded; the log tab (index 2) is left as is.
        when (currentTab) {
            // getOrNull and the nullable cast give null if the list is shorter, so nothing is
            // called in that case.
            0 -> (tabFragments.getOrNull(0) as DocumentFragment?)?.loadDocument()
            1 -> (tabFragments.getOrNull(1) as AttachmentFragment?)?.loadAttachments()
        }
    }

    override fun finish() {
        // The result must be set before super.finish so it is delivered to the caller.
        setResultIntent()
        super.finish()
    }

    private fun setResultIntent() {
        // No result is set if the detail never loaded, so the caller only gets a "resultData"
        // extra after a successful load.
        resultData?.let {
            val intent = Intent().apply {
                putExtra("resultData", it)
            }
            setResult(Activity.RESULT_OK, intent)
        }
    }
}
