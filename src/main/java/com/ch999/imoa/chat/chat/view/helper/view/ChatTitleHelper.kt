/*
 * Drives the chat title bar: the back and cancel buttons, and an end area holding call,
 * contact-detail and more actions. It also covers the message-forwarding select mode.
 * bindClickListeners must run first, because it wires the views, lays out the end area, and starts
 * the asynchronous phone lookup. That lookup refreshes the layout again once it finishes. A global
 * layout listener keeps both divider views as wide as whichever title element is visible.
 */
package com.ch999.imoa.chat.chat.view.helper.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.torvinor.bauhinia.db.IMessage
import com.ch999.imoa.chat.chat.ChatParamProvider
import com.ch999.imoa.chat.chat.view.helper.ChatBaseParamHelper
import com.ch999.imoa.chat.chat.view.helper.ChatLauncherHelper
import com.ch999.imoa.chat.info.SingleChatInfoFragment
import com.ch999.imoa.chat.share.ChatShareActivity
import app.binding2.DetailBinding
import app.chat.di.ChatServiceLocator
import app.dialog8.DialogFactory
import app.fragment.helper.FragmentHelper2
import app.res3.ToastHelper
import app.util5.dpToPx
import app.util5.getInt
import im.bridge.ImBridge
import kotlinx.coroutines.launch

class ChatTitleHelper(
    paramProvider: ChatParamProvider,
    private val launcherHelper: ChatLauncherHelper,
    private val binding: DetailBinding,
) : ChatBaseParamHelper(paramProvider) {
    
    /**
     * Null until loadCurrentUserMobile finishes, so the call thumbnail stays hidden and
     * onClickCall reports no number until then.
     */
    private var phoneNumber: String? = null
    
    /**
     * An empty or missing number only shows a toast. Otherwise a two-button dialog shows the
     * number, and its OK callback hands that number to ImBridge.
     */
    fun onClickCall() {
        lifecycleScope.launch {
            val phone = phoneNumber
            if (phone.isNullOrEmpty()) {
                ToastHelper.show("没有查询到对应的手机号")
            } else {
                DialogFactory.showDialogWithTwoButtons(
                    activity,
                    "提示",
                    "您将呼叫：$phone",
                    okCallback = {
                        ImBridge.showToast(phone)
                    })
            }
        }
    }
    
    /**
     * The prefixed staff id is stripped before use. An empty result, including a missing target
     * user, shows a toast instead of opening a conversation.
     */
    fun onClickContactDetail() {
        lifecycleScope.launch {
            val staffId =
                ChatServiceLocator.imageLoader.stripTargetNamePrefix(targetUserInfo?.userStaffIdWithPrefix)
            if (staffId.isEmpty()) {
                ToastHelper.show("没有查询到对应的员工号")
            } else {
                ImBridge.openConversation(staffId)
            }
        }
    }
    
    /**
     * An empty selection shows a toast and stops. Ids are joined with commas, so messages 12 and
     * 15 become "12,15". String templates turn a null conversationType, peerUid or assistantType
     * into the text "null".
     */
    fun forwardMessages(messages: List<IMessage>) {
        if (messages.isEmpty()) {
            ToastHelper.show("请选择转发消息")
            return
        }
        val ctx = context
        val intent = Intent(context, ChatShareActivity::class.java)
        val bundle = Bundle()
        bundle.putString("conversationType", "$conversationType")
        bundle.putString("peerUid", "$peerUid")
        bundle.putString("assistantType", "$assistantType")
        bundle.putString("forwardMessageList", messages.map { it.msgLocalID }.joinToString(","))
        intent.putExtras(bundle)
        ctx.startActivity(intent)
    }
    
    private fun onBackClick(view: View) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
    
    private fun onCancelClick(view: View) {
        setSelectMode(false)
    }
    
    private fun onUserClick(view: View) {
        onClickContactDetail()
    }
    
    private fun onCallClick(view: View) {
        onClickCall()
    }
    
    private fun onMoreClick(view: View) {
        openContactInfo()
    }
    
    private fun forwardSelectedMessages(view: View) {
        forwardMessages(messageList.filter { it.isSelected })
    }
    
    private fun onLayoutChanged() {
        adjustStartEndWidth()
    }
    
    /**
     * Single chats open the peer's info screen, or toast if peer info is not loaded. Every other
     * chat type opens group info.
     */
    fun openContactInfo() {
        if (isSingle) {
            val peerInfo = peerUserInfo
            if (peerInfo != null) {
                val intent = FragmentHelper2.createIntent(SingleChatInfoFragment::class.java.name, null) {
                    it.putExtra("param", ChatServiceLocator.navigator.toUserData(peerInfo))
                }
                FragmentHelper2.startActivity(intent)
            } else {
                ToastHelper.show("获取对方用户信息失败")
            }
        } else {
            launcherHelper.openGroupInfo()
        }
    }
    
    /**
     * In select mode the cancel text replaces the back button, the end area is hidden, the
     * keyboard is hidden, and the forward button is shown and wired. Leaving select mode clears
     * the selected flag on every message before the adapter refreshes, so a later selection starts
     * empty.
     */
    fun setSelectMode(isSelectMode: Boolean) {
        binding.priceText.isVisible = isSelectMode
        binding.backButton.isVisible = !isSelectMode
        binding.footerLayout.isVisible = !isSelectMode && shouldShowEndLayout()
        
        chatAdapter?.isSelectMode = isSelectMode
        if (isSelectMode) {
            keyboardHelper?.hideKeyboard()
        }
        inputPanel?.setForwardVisible(isSelectMode)
        if (isSelectMode) {
            inputPanel?.forwardBtn?.let { v ->
                v.setOnClickListener { forwardSelectedMessages(it) }
            }
        } else {
            for (message in messageList) {
                message.isSelected = false
            }
        }
        notifyAdapter()
    }
    
    /**
     * The child icons are only updated while the end area is visible, so a hidden end area keeps
     * its children's previous visibility.
     */
    fun updateTitleLayout() {
        val showLayout = shouldShowEndLayout()
        binding.footerLayout.isVisible = showLayout
        if (binding.footerLayout.isVisible) {
            val showThumbnail = isStaffPeerChat && !phoneNumber.isNullOrEmpty()
            binding.thumbnail.isVisible = showThumbnail
            binding.arrow.isVisible = isStaffPeerChat
            binding.avatar.isVisible = isAnyGroupChat
        }
    }
    
    /**
     * Searching always hides the end area. For group chats it depends on the group detail flag,
     * and missing group detail counts as hidden. Staff peer and service chats always show it, and
     * any other chat type hides it.
     */
    fun shouldShowEndLayout(): Boolean {
        if (isSearching) return false
        if (isAnyGroupChat) {
            return groupDetailData?.shouldShowShowChatTitleEndLayout ?: return false
        } else if (isStaffPeerChat || isServiceChat()) {
            return true
        }
        return false
    }
    
    fun bindClickListeners() {
        binding.backButton.setOnClickListener { onBackClick(it) }
        binding.priceText.setOnClickListener { onCancelClick(it) }
        binding.arrow.setOnClickListener { onUserClick(it) }
        binding.thumbnail.setOnClickListener { onCallClick(it) }
        binding.avatar.setOnClickListener { onMoreClick(it) }
        // Runs on every layout pass, so adjustStartEndWidth has to stay cheap and avoid changing
        // anything when widths already match.
        binding.footerLayout.viewTreeObserver.addOnGlobalLayoutListener { onLayoutChanged() }
        // 加载（更新标题布局）
        updateTitleLayout()
        loadCurrentUserMobile()
    }
    
    /**
     * Width comes from the first visible of the end area, cancel text or back button, and falls
     * back to 100 dp. For example, a visible 240 px end area sets both dividers to 240 px. Only
     * bottomDivider's width is compared. Reassigning layoutParams requests another layout, so
     * skipping equal widths keeps the global layout listener from triggering itself on every pass.
     */
    private fun adjustStartEndWidth() {
        val dividerWidth = if (binding.footerLayout.visibility == View.VISIBLE) {
            binding.footerLayout.width // 包含 padding
        } else if (binding.priceText.visibility == View.VISIBLE) {
            binding.priceText.width
        } else if (binding.backButton.visibility == View.VISIBLE) {
            binding.backButton.width
        } else {
            val defaultWidth = 100 // 默认宽度
            defaultWidth.dpToPx()
        }
        
        if (binding.bottomDivider.layoutParams.width != dividerWidth) {
            binding.bottomDivider.layoutParams = binding.bottomDivider.layoutParams.apply {
                width = dividerWidth
            }
            binding.divider.layoutParams = binding.divider.layoutParams.apply {
                width = dividerWidth
            }
        }
    }
    
    fun loadCurrentUserMobile() {
        lifecycleScope.launch {
            // Queries the contact cache by the stripped staff id converted with getInt. Whatever
            // it returns, including null, replaces the stored number before the title is
            // refreshed.
            phoneNumber = ChatServiceLocator.dependency.getUserMobileFromContactCache(
                ChatServiceLocator.imageLoader.stripTargetNamePrefix(targetUserInfo?.userStaffIdWithPrefix).getInt()
            )
            updateTitleLayout()
        }
    }
    
}
