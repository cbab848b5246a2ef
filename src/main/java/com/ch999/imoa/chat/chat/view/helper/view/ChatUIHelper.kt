/*
 * Sets up the chat screen's view layer: the status bar and title bar, the top background image,
 * pull gestures and scroll reactions on the message list, and a watermark shown once. The
 * lifecycle drives part of this: onCreate calls initRefresh and onResume shows the watermark,
 * while setupScrollListener, initTopBar, updateMessages and setTitleState are called by the owner.
 * Based on isRefreshMode, the list is either wrapped in a SmartRefreshLayout or given a touch
 * listener, and both routes ask messageLoader for earlier or later messages. titleHelper exists
 * only after initTopBar has found a toolbar binding, so title calls made before that do nothing.
 */
package com.ch999.imoa.chat.chat.view.helper.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.FooterBinding
import app.binding2.HeaderBinding
import app.chat.AutoScrollListener
import app.tip.PullRefreshTouchListener
import app.ui2.NightModeUtils
import app.android.util.DensityUtils
import res.ColorIds
import res.DrawableIds
import res.ViewIds
import com.torvinor.bauhinia.db.IMessage
import com.ch999.imoa.chat.chat.ChatParamProvider
import com.ch999.imoa.chat.chat.view.helper.ChatBaseParamHelperWithHelpers
import com.ch999.soldalin.base.vew.widget.WaterMarkView
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import chat.ui.ChatComponents

/**
 * 聊天界面基础助手类（View层）
 */
class ChatUIHelper(helpers: ChatComponents, paramProvider: ChatParamProvider) :
    ChatBaseParamHelperWithHelpers(
        helpers,
        paramProvider
    ) {
    /**
     * Stays null until initTopBar gets a toolbar binding from chatViewHelper; only this class
     * assigns it, so readers must handle null.
     */
    var titleHelper: ChatTitleHelper? = null
        private set
    /**
     * Ensures the watermark view is created at most once per helper, even though onResume runs on
     * every resume.
     */
    private var waterMarkShown = false

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        initRefresh()
    }

    fun initRefresh() {

    }

    /**
     * Puts the list inside a new SmartRefreshLayout at the list's old child index, so sibling
     * order is kept; returns unchanged if there is no list or its parent is not a ViewGroup.
     */
    private fun wrapListWithRefreshLayout() {
        val listView = chatViewHelper?.listView ?: return
        val listParent = listView.parent as? ViewGroup ?: return
        val listIndex = listParent.indexOfChild(listView)
        // The list is detached first because an Android view can have only one parent, and the
        // refresh layout takes it as content below.
        listParent.removeViewAt(listIndex)
        val context = listView.context
        val refreshLayout = SmartRefreshLayout(context)
        val headerBinding = HeaderBinding.inflate(LayoutInflater.from(context))
        refreshLayout.setRefreshHeader(headerBinding.root)
        refreshLayout.setRefreshContent(listView)
        val footerBinding = FooterBinding.inflate(LayoutInflater.from(context))
        refreshLayout.setRefreshFooter(footerBinding.root)
        // Pull-down loads earlier messages directly; pull-up loads later ones, and is enabled only
        // while isLocateMode is true.
        refreshLayout.setOnRefreshListener { messageLoader.loadEarlierOnScroll() }
        refreshLayout.setEnableLoadMore(isLocateMode)
        refreshLayout.setOnLoadMoreListener { messageLoader.loadLaterMessages() }
        // The new layout fills the parent in both directions; the list's previous layout params
        // are not carried over to it.
        listParent.addView(
            refreshLayout,
            listIndex,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    /**
     * 更新消息
     * @param messages 消息列表
     */
    fun updateMessages(messages : List<IMessage>) {
        // Does nothing while titleHelper is null.
        titleHelper?.forwardMessages(messages)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        showWaterMark()
    }

    /**
     * Picks the pull handling first, then adds the scroll listener; if there is no list, neither
     * route attaches anything and the method returns before adding it.
     */
    fun setupScrollListener() {
        if (isRefreshMode) {
            wrapListWithRefreshLayout()
        } else {
            setupTouchListener()
        }
        val listView = chatViewHelper?.listView ?: return
        listView.addOnScrollListener(object :
            AutoScrollListener(this@ChatUIHelper::toggleAIResponseAutoScrollToBottom) {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                (recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                    if (layoutManager.findFirstVisibleItemPosition() == 0) {
                        messageLoader.checkLoadLaterOnScroll()
                    }
                }
                // Panels and the picture hint close only when a user drag starts, not when a fling
                // settles or the list goes idle.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    dismissPanels()
                    activity.closePicHintView()
                }
            }
        })
    }

    private fun toggleAIResponseAutoScrollToBottom(scroll: Boolean) {
    }

    fun initTopBar() {
        // Dark status-bar icons are used only when night mode is off.
        ImmersionBar.with(activity)
            .statusBarView(ViewIds.statusBarView)
            .statusBarDarkFont(!NightModeUtils.isNightModeActive(activity))
            .navigationBarColor(ColorIds.navigationBar)
            .init()
        chatViewHelper?.getToolbarBinding()?.let {
            // Click listeners are bound before the helper is stored, so any caller that later
            // reads titleHelper gets a wired instance.
            val helper = ChatTitleHelper(getParamProvider(), launcherHelper, it).also {
                it.bindClickListeners()
            }
            titleHelper = helper
        }
        // The first background is hidden and the second is shown stretched with FIT_XY at 200dp
        // tall; for example, at density 3.0, dp2px(200) gives 600 px.
        val chatTopBgIv1 = chatViewHelper?.chatTopBgIv1
        if (chatTopBgIv1 != null) {
            chatTopBgIv1.visibility = View.GONE
        }
        val chatTopBgIv2 = chatViewHelper?.chatTopBgIv2
        if (chatTopBgIv2 != null) {
            chatTopBgIv2.visibility = View.VISIBLE
            chatTopBgIv2.scaleType = ImageView.ScaleType.FIT_XY
            val layoutParams = chatTopBgIv2.layoutParams
            layoutParams.height = DensityUtils.dp2px(200)
            chatTopBgIv2.layoutParams = layoutParams
            chatTopBgIv2.setImageResource(DrawableIds.chatTopBg)
        }
    }

    /**
     * Used when refresh mode is off; unlike the refresh layout route, it calls the loader's check
     * variants for both directions.
     */
    private fun setupTouchListener() {
        val listView = chatViewHelper?.listView ?: return
        listView.setOnTouchListener(
            PullRefreshTouchListener(
                onRefresh = {
                    messageLoader.checkLoadEarlierOnScroll()
                },
                onLoadMore = {
                    messageLoader.checkLoadLaterOnScroll()
                }
            )
        )
    }

    private fun showWaterMark() {
        if (!waterMarkShown) {
            waterMarkShown = true
            WaterMarkView.createWaterMarkView(activity)
        }
    }

    fun setTitleState(isSelectMode: Boolean) {
        titleHelper?.setSelectMode(isSelectMode)
    }
}
