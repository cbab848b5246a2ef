/*
 * Loads a group's detail and shows it in the chat screen: title, member-count subtitle, mute badge
 * and whether the input bar or a no-sending tip appears. initData runs in lifecycleScope and first
 * applies the in-memory cached detail, then the network result, so the network values replace the
 * cached ones. After initData has started, every resume applies the cache again.
 * reloadGroupDetailData fetches from the network only.
 */
package com.ch999.imoa.chat.chat.view.helper.type

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import app.chat.GroupChatDependencyProxy
import app.chat.common.report
import app.chat.di.ChatServiceLocator
import app.util5.ColorUtils
import app.android.util.DensityUtils

import chat.ui.ChatComponents

import com.ch999.imoa.chat.chat.ChatParamProvider
import com.ch999.imoa.chat.chat.view.helper.ChatBaseParamHelperWithHelpers
import com.ch999.imoa.chat.common.model.data.group.GroupDetailData

import chatres.ColorIds
import chatres.DrawableIds
import chatres.ViewIds

import kotlinx.coroutines.launch

class ChatGroupHelper(
    helpers: ChatComponents,
    paramProvider: ChatParamProvider
) :
    ChatBaseParamHelperWithHelpers(helpers, paramProvider) {

    /**
     * Stays false until initData's coroutine runs, so a resume before then does not apply the
     * cache.
     */
    private var needsReload = false

    fun initData() {
        report("GroupHelper initData")
        lifecycleScope.launch {
            // Set before the network wait, so a resume during that wait already applies the cache.
            needsReload = true
            loadGroupFromCache()
            loadFromNet()
        }
    }

    private fun loadGroupFromCache() {
        val detail = GroupChatDependencyProxy.getGroupDetail(groupId.toString())
        report("从内存获取到群信息缓存 $detail")
        detail?.let { applyGroupDetail(it) }
    }

    private suspend fun loadFromNet() {
        report("开始从网络加载群信息")
        // A failed request gives null here, so nothing is applied and the screen keeps the cached
        // values.
        val result = ChatServiceLocator.groupRepository.getGroupDetailData(groupId.toString()).getOrNull()
        report("从网络加载群信息为 $result")
        result?.let { applyGroupDetail(it) }
    }

    private fun applyGroupDetail(detail: GroupDetailData) {
        // A null or empty group name falls back to the group id, so group 88 is titled "88".
        val name = detail.groupName?.ifEmpty { groupId.toString() } ?: groupId.toString()
        val memberCount = detail.groupInfo?.memberCount ?: 0
        setChatTitle(name)
        chatViewHelper?.getToolbarBinding()?.let { toolbarBinding ->
            toolbarBinding.subtitleText.let {
                it.visibility = View.VISIBLE
                // The subtitle is made visible even when empty. A count of 0 or missing group info
                // shows "" and 12 members shows "(12)".
                it.text = if (memberCount == 0) "" else "($memberCount)"
            }
        }
        chatViewHelper?.getToolbarBinding()?.badge?.visibility = if (detail.isMuteMode) View.VISIBLE else View.GONE
        // Runs after the title, subtitle and badge have changed.
        uiHelper.titleHelper?.updateTitleLayout()
        updateInputPanel(detail)
    }

    private fun updateInputPanel(groupDetailData: GroupDetailData) {
        // Without an input panel binding, the input state is left as it is.
        val binding = inputPanel?.getBinding() ?: return
        val menuFile = binding.menuFile
        val tvForbiddenText: TextView? = menuFile.findViewById(ViewIds.disallowedTip)
        // If sending is allowed, any tip is removed and the input bar shown. If not, the bar is
        // hidden and the tip is inserted at index 0 of menuFile or reused.
        if (groupDetailData.isAllowedToSendMessage) {
            if (tvForbiddenText != null) {
                menuFile.removeView(tvForbiddenText)
            }
            binding.inputBar.visibility = View.VISIBLE
        } else {
            binding.inputBar.visibility = View.GONE
            // 提示文本只在首次创建时初始化样式
            val textView = tvForbiddenText ?: AppCompatTextView(menuFile.context).also { view ->
                menuFile.addView(
                    view,
                    0,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply { gravity = Gravity.CENTER }
                )
                view.textSize = 14f
                view.setTextColor(ColorUtils.getColor(view.context, ColorIds.disallowedTipText))
                view.setPaddingRelative(
                    DensityUtils.dpToPx(12),
                    0,
                    DensityUtils.dpToPx(12),
                    DensityUtils.dpToPx(40)
                )
                view.gravity = Gravity.CENTER
            }
            // The id lets the next call find and reuse this view instead of adding a second tip.
            // Text and icon are set on every call, so a changed detail updates them.
            textView.id = ViewIds.disallowedTip
            textView.text = groupDetailData.isDisallowedToSendMessageText()
            textView.compoundDrawablePadding = DensityUtils.dpToPx(2)
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.disallowedTipIcon, 0, 0, 0)
        }
    }

    /**
     * Skips the cache and does not touch needsReload.
     */
    fun reloadGroupDetailData() {
        lifecycleScope.launch {
            loadFromNet()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (needsReload) {
            // Only the cached detail is applied again here; no network request is made.
            loadGroupFromCache()
        }
    }
}
