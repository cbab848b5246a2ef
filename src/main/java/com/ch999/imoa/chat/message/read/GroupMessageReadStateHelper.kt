package com.ch999.imoa.chat.message.read

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding2.TabPagerBinding
import app.chat.di.ChatServiceLocator
import app.common.loadWithDefaults
import app.style.BoldTextUtil
import app.util5.ColorUtils
import app.util5.setTextOrHide
import res.TabColors
import com.ch999.imoa.chat.common.model.data.group.GroupMemberData
import com.ch999.imoa.chat.common.model.data.message.GroupMessageReadDetailData
import com.ch999.imoa.chat.common.model.data.message.IMMessageData
import com.ch999.imoa.chat.common.view.helper.GroupBaseHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch

/**
 * 群聊消息已读状态页。
 *
 * 负责把待发送文本回传给页面，或在进入页面时拉取已读明细并初始化 tab。
 */
class GroupMessageReadStateHelper(
    fragment: FragmentHelperFragment<TabPagerBinding>
) : GroupBaseHelper<TabPagerBinding>(fragment, "消息详情") {
    var readDetailData: GroupMessageReadDetailData? = null
        private set
    private var tabMediator: TabLayoutMediator? = null

    private fun bindMessageData(data: IMMessageData) {
        val binding = binding ?: return
        binding.titleText.text = data.content
        val member = getCachedGroupDetail()?.members?.firstOrNull { it.uid == data.sender.toString() }
        if (member != null) {
            bindSenderView(data, member)
        } else {
            val activity = activity ?: return
            activity.lifecycleScope.launch {
                ChatServiceLocator.userInfoRepository.getUserInfoByUserUid(data.sender)
                    .onSuccess { bindSenderView(data, GroupMemberData.fromUserInfo(it)) }
            }
        }
    }

    private fun bindSenderView(data: IMMessageData, member: GroupMemberData) {
        val binding = binding ?: return
        val tabContent = binding.tabContent
        ChatServiceLocator.searchRepository.bindGroupMember(
            member,
            tabContent,
            false
        )
        // The row has no time view of its own: the time takes the right-hand text (the member's level).
        tabContent.countText.setTextOrHide(ChatServiceLocator.messageRenderer.formatTime(data.time))
    }

    /** 把待发送文本作为结果回传给当前 Activity 的调用方。 */
    fun submitWaitingText(text: String) {
        val data = GroupMessageReadStateFragment.readMessageData(fragment.arguments) ?: return
        data.waitSendingText = text
        activity?.let {
            val result = Intent().also { intent -> GroupMessageReadStateFragment.putMessageData(intent, data) }
            it.setResult(Activity.RESULT_OK, result)
        }
        finishActivity()
    }

    /** 用拉取到的已读明细初始化已读 / 未读 2 个 tab。 */
    private fun showReadDetail(data: GroupMessageReadDetailData) {
        readDetailData = data

        tabMediator?.detach()
        val binding = binding ?: return
        val tabTitles = listOf(
            "${(data.readMemberInfo ?: emptyList()).size}人已读",
            "${(data.unReadMemberInfo ?: emptyList()).size}人未读"
        )
        binding.viewPager.adapter = ReadStatePagerAdapter(fragment)
        fragment.childFragmentManager.fragments.forEach { child ->
            (child as? FragmentHelperFragment<*>)
                ?.helperList
                ?.filterIsInstance<GroupMessageReadMemberHelper>()
                ?.firstOrNull()
                ?.bindViews()
        }

        binding.tabLayout.removeAllTabs()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                this@GroupMessageReadStateHelper.updateTabStyle(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                this@GroupMessageReadStateHelper.updateTabStyle(tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })

        tabMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val tabView = AppCompatTextView(tab.view.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                textSize = 14f
                gravity = Gravity.CENTER
                text = tabTitles.getOrNull(position)
            }
            tab.customView = tabView
            updateTabStyle(tab)
        }.also { it.attach() }
    }

    /** The page's toolbar has its binding's id (tool_bar), not the one the base looks up. */
    override fun onBindingReady(binding: TabPagerBinding) {
        super.onBindingReady(binding)
        setupToolbar(binding.toolBar)
    }

    override fun loadGroupFromActivity() {
        super.loadGroupFromActivity()
        val data = GroupMessageReadStateFragment.readMessageData(fragment.arguments) ?: run {
            finishActivity()
            return
        }
        bindMessageData(data)

        fragment.loadWithDefaults(
            block = { ChatServiceLocator.messageRepository.getGroupMessageReadDetail(data, groupData?.groupId.orEmpty()) },
            onSuccess = { showReadDetail(it) }
        )
    }

    private fun updateTabStyle(tab: TabLayout.Tab?) {
        val tv = tab?.customView as? TextView ?: return
        BoldTextUtil.applyTextViewMediumBold(tv, tab.isSelected && tab.position != TabLayout.Tab.INVALID_POSITION)
        tv.setTextColor(
            ColorUtils.getColor(
                tv.context,
                if (tab.isSelected) TabColors.selected else TabColors.unselected
            )
        )
    }

    private class ReadStatePagerAdapter(
        fragment: FragmentHelperFragment<TabPagerBinding>
    ) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int) = if (position == 0) {
            GroupMessageReadMemberFragment()
        } else {
            GroupMessageUnreadMemberFragment()
        }
    }
}
