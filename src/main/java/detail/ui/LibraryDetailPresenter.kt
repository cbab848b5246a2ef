/*
 * Shows one library entry on a detail screen and builds the result handed back when the screen
 * closes. initialize() registers the back handler, wires the bottom bar and observes the view
 * model before it requests the detail for the intent's id. A successful load stores the model in
 * detail, then fills the title, tags, editor row and tabs and passes the model to the bottom
 * helper. The back handler reads detail and approveSuccess to decide what result to return.
 */
package detail.ui

import android.app.Activity
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import androidx.activity.addCallback
import androidx.viewpager2.widget.ViewPager2
import app.image.ImageLoader
import app.tabs2.TabFragmentItem
import app.tabs2.TabViewPagerBinder
import extension.optStringExtra
import util.FloorCacheEntry
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.ch999.soldalin.base.bean.MultiSelectDepartmentData
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.soldalin.library.detail.model.data.LibraryDetailResultData
import com.soldalin.library.detail.view.LibraryDetailActivity
import com.soldalin.library.detail.view.fragment.LibraryDetailApprovalFragment
import com.soldalin.library.detail.view.fragment.LibraryDetailLogFragment
import com.soldalin.library.view.fragment.AttachmentFragment
import com.soldalin.library.view.fragment.DocumentFragment
import com.soldalin.library.view.model.LibraryDetailModel
import dialog.DefaultDialogHelper
import library.LibraryDetailViewModel
import library.databinding.LibraryDetailBinding
import library.model.TabType
import library.res.DrawableRes
import library.res.LibraryColorResources
import library.ui.LibraryDetailNavigator
import app.ui4.RoundedBackgroundSpan
import library.ui.TagBinder

internal class LibraryDetailPresenter(
    private val activity: LibraryDetailActivity,
    private val binding: LibraryDetailBinding,
    private val viewModel: LibraryDetailViewModel
) {
    /**
     * Stays null until the first successful load, so backing out before then finishes the screen
     * without setting a result.
     */
    private var detail: LibraryDetailModel? = null
    /**
     * Set only by handleSubmitSuccess and copied into the result when the back handler runs.
     */
    private var approveSuccess = false
    /**
     * Lazy, so the binder is first built when setupTabs runs after a successful load.
     */
    private val tabAdapter by lazy { TabPagerAdapter(activity, binding.tabLayout, binding.viewPager) }
    private val tabType by lazy { LibraryDetailNavigator.getTabType(activity) }
    /**
     * Empty when the intent has no id; the bottom helper then gets 0, as it does for any
     * non-numeric id such as "abc".
     */
    private val libraryId = activity.intent.optStringExtra("id").orEmpty()
    private val bottomHelper = LibraryDetailBottomHelper(
        activity,
        libraryId.toIntOrNull() ?: 0,
        binding.layoutBottom,
        viewModel
    )

    private class TabPagerAdapter(
        activity: LibraryDetailActivity,
        tabLayout: TabLayout,
        viewPager: ViewPager2
    ) : TabViewPagerBinder(activity, tabLayout, viewPager) {
        override fun createMediator(
            tabLayout: TabLayout,
            viewPager: ViewPager2,
            tabConfigurationStrategy: TabLayoutMediator.TabConfigurationStrategy
        ): TabLayoutMediator {
            // The two flags are autoRefresh true and smoothScroll false, so the tabs follow
            // adapter changes and a tab click jumps to its page without scrolling through the
            // pages between.
            return TabLayoutMediator(tabLayout, viewPager, true, false, tabConfigurationStrategy)
        }
    }

    fun initialize() {
        // Replaces the default back behaviour, and every path through it finishes the activity.
        activity.onBackPressedDispatcher.addCallback {
            detail?.let {
                val result = LibraryDetailResultData(libraryId, false, true).apply {
                    approveSuccess = this@LibraryDetailPresenter.approveSuccess
                }
                // The bottom helper adds its collect state to the result before it is put into the
                // intent.
                bottomHelper.applyCollectState(result)
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("result", result))
            }
            activity.finish()
        }
        bottomHelper.bindClickListeners()
        // The observer is registered before loadDetail() requests data, so the response from that
        // request reaches bindDetail or the error dialog.
        observeViewModel()
        loadDetail()
    }

    fun observeViewModel() {
        viewModel.detailLiveData.observe(activity) { result ->
            activity.hideLoading()
            // hideLoading runs first, so the loading indicator is dismissed on failure as well as
            // on success.
            result.onSuccess { detailModel ->
                bindDetail(detailModel)
            }
            result.onFailure {
                DefaultDialogHelper.showDialogWithTwoButtons(activity, it.localizedMessage)
            }
        }
    }

    fun loadDetail() {
        activity.showLoading()
        viewModel.getDetail(libraryId)
    }

    fun handleSubmitSuccess() {
        approveSuccess = true
        // Dispatches to the callback from initialize, which returns a result with approveSuccess
        // true if a detail has loaded.
        activity.onBackPressedDispatcher.onBackPressed()
    }

    fun updateSelectDepartmentData(selected: List<MultiSelectDepartmentData>) {
        // Updates every approval fragment currently attached; when the approval tab has not been
        // created, nothing is updated.
        activity.supportFragmentManager.fragments.forEach {
            if (it is LibraryDetailApprovalFragment) {
                it.updateSelected(selected)
            }
        }
    }

    private fun bindDetail(detail: LibraryDetailModel) {
        // Stored before any binding so the back handler can build a result from now on.
        this.detail = detail
        bindTitle(detail)
        TagBinder.bindTags(binding.tagRecyclerView, detail.tag)
        binding.layoutEditor.apply {
            nameText.text = detail.latestEditUserName
            ImageLoader.loadUrlWithPlaceholder(detail.latestEditUserAvatar, avatar, DrawableRes.DEFAULT_AVATAR)
            phoneText.text = "${detail.readCount}阅读"
            addressText.text = detail.updateTime
        }
        setupTabs(detail)
        bottomHelper.setDetailData(detail)
    }

    private fun bindTitle(detail: LibraryDetailModel) {
        val titleSpan = SpanUtils.with(binding.titleText)
        // Compared with true so a null top flag counts as false.
        if (detail.top == true) {
            val label = SpannableString("置顶")
            val span = RoundedBackgroundSpan(
                activity,
                12f,
                0f,
                4f,
                2f,
                ColorUtils.getColor(LibraryColorResources.TOP_TEXT),
                0f,
                4f
            ).apply {
                setBackgroundColor(ColorUtils.getColor(LibraryColorResources.TAG_BACKGROUND))
            }
            // The background span covers only the label text; the space appended after it stays
            // outside the rounded background.
            label.setSpan(span, 0, label.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            titleSpan.append(label).append(" ")
        }
        if (detail.mustRead) {
            val label = SpannableString("必读")
            val span = RoundedBackgroundSpan(
                activity,
                12f,
                0f,
                4f,
                2f,
                ColorUtils.getColor(LibraryColorResources.MUST_READ_TEXT),
                0f,
                4f
            ).apply {
                setBackgroundColor(ColorUtils.getColor(LibraryColorResources.TAG_BACKGROUND))
            }
            label.setSpan(span, 0, label.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            titleSpan.append(label).append(" ")
        }
        // A null title becomes empty, and create() applies the built text to titleText.
        titleSpan.append(detail.title.orEmpty()).create()
    }

    private fun setupTabs(detail: LibraryDetailModel) {
        val tabs = mutableListOf<TabFragmentItem>()
        tabs.add(TabFragmentItem(TabType.ARTICLE.title) { DocumentFragment() })
        val size = detail.attachments?.size ?: 0
        // With 3 attachments the tab reads the attachment title plus "(3)"; a null or empty list
        // adds no count.
        val sizeText = if (size == 0) "" else "(${size})"
        tabs.add(TabFragmentItem(TabType.ATTACHMENT.title + sizeText) { AttachmentFragment() })
        // The approval tab exists only when needCheck is true, so later tabs shift by one index
        // when it is absent.
        if (detail.needCheck == true) {
            tabs.add(TabFragmentItem(TabType.CONFIG.title) {
                FloorCacheEntry.withArgument(LibraryDetailApprovalFragment(), detail.id.toString())
            })
        }
        tabs.add(TabFragmentItem(TabType.LOG.title) {
            FloorCacheEntry.withArgument(LibraryDetailLogFragment(), detail.id.toString())
        })
        binding.viewPager.isUserInputEnabled = false
        // Swiping is off and the limit equals the tab count, for example 4, so every page stays
        // created once shown.
        binding.viewPager.offscreenPageLimit = tabs.size
        binding.viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The bottom bar is hidden only on the approval tab; an out-of-range position
                    // gives null and shows it.
                    val showBottom = tabs.getOrNull(position)?.title != TabType.CONFIG.title
                    bottomHelper.setBottomVisible(showBottom)
                }
            }
        )
        tabAdapter.setFragments(tabs)
        if (!tabType.isNullOrEmpty()) {
            // Select the tab whose type was passed in with the launch intent
            for (type in TabType.values()) {
                if (tabType == type.type.toString()) {
                    // Matched with contains so the attachment tab still matches when a count
                    // suffix is appended.
                    val tabIndex = tabs.indexOfFirst { it.title?.contains(type.title) == true }
                    if (tabIndex != -1) {
                        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(tabIndex))
                    }
                    // Stops at the first type whose id matches, whether or not a tab with that
                    // title exists.
                    return
                }
            }
        }
    }
}
