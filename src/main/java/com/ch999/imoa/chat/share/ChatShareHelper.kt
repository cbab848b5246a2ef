/*
 * Runs a chat picker screen for forwarding or sharing messages. Once the binding is ready, it
 * registers for bus events and builds a FrequentContactAndRecentConversationHelper wired to the
 * layout's views. A coroutine then loads the current user (and the peer, for single chats) and the
 * forwarded messages into the shared ShareParam before the helper loads its lists. When selection
 * completes, checkConversations asks the repository whether the chosen targets are available and,
 * on success, opens ChatShareDialogFragment with that same ShareParam. Any loading failure posts a
 * bus message and finishes the activity.
 */
package com.ch999.imoa.chat.share

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import databinding.GroupSelectContactBinding
import app.chat.common.ConversationTypes
import app.chat.common.ErrorReporter
import app.chat.di.ChatServiceLocator
import app.common.showErrorIfFailed
import app.bus.MainThreadBus
import app.bus.Message2
import app.loading.DialogController
import app.dialog8.DialogFactory
import app.util4.UrlRouter
import app.util5.getInt
import app.util5.getIntOrDefault
import app.util5.getLong
import chat.share.ShareHost
import chat.share.ShareParam
import com.torvinor.bauhinia.db.IMessage
import com.ch999.imoa.chat.common.model.data.group.CheckConversationItemData
import com.ch999.imoa.chat.common.model.data.group.CheckConversationParam
import com.ch999.imoa.chat.common.model.data.user.IMConversationAsUserData
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import com.ch999.imoa.chat.common.model.data.user.SimpleIMUserData
import com.ch999.imoa.chat.select.FrequentContactAndRecentConversationHelper
import com.ch999.imoa.chat.select.GroupSelectContactHelper
import com.ch999.soldalin.base.bean.ContactsUserChooseData
import com.ch999.soldalin.base.util.LifecycleBusProvider
import com.ch999.lib.helper.fragment.FragmentHelper
import com.ch999.lib.helper.fragment.FragmentHelperFragment
import com.ch999.lib.view.searchview.SearchView
import im.bridge.ImFacade
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preference.PreferenceUtil
import com.squareup.otto.Subscribe

class ChatShareHelper(fragment: FragmentHelperFragment<GroupSelectContactBinding>) :
    FragmentHelper<GroupSelectContactBinding>(fragment), DialogController {

    companion object {
    }

    private var contactHelper: FrequentContactAndRecentConversationHelper? = null

    /**
     * Built lazily from string fragment arguments on first access; conversationType falls back to
     * 1 through getIntOrDefault. The same instance is filled in later (selfUserInfo,
     * targetUserInfo, messageList, selectedUsers), so the dialog receives everything gathered
     * here.
     */
    private val params by lazy {
        ShareParam(
            emptyList(),
            emptyList(),
            null,
            null,
            fragment.arguments?.getString("conversationType")
                .getIntOrDefault(1),
            fragment.arguments?.getString("forwardMessageList"),
            fragment.arguments?.getString("assistantType")
                .getInt(),
            fragment.arguments?.getString("internalDialogueType"),
        )
    }

    /**
     * An empty selection returns early without any request or loading indicator.
     */
    private fun checkConversations(list: List<IMUserData>) {
        if (list.isEmpty()) {
            return
        }
        // Group conversations put targetId in the first slot and other conversations in the
        // second. Plain users pass their id through ensureTargetNamePrefix into the second slot;
        // for example, a group with targetId "g1" becomes (g1, null).
        val items = list.map { data ->
            if (data is IMConversationAsUserData) {
                val conversation = data.conversation
                if (conversation.typeIsAnyGroupChat)
                    CheckConversationItemData(conversation.targetId, null)
                else CheckConversationItemData(null, conversation.targetId)
            } else CheckConversationItemData(
                null,
                ChatServiceLocator.imageLoader.ensureTargetNamePrefix(data.id)
            )

        }
        lifecycleOwner.lifecycleScope.launch {
            showLoading()

            val result = ChatServiceLocator.conversationRepository
                .checkConversationAvailability(
                    CheckConversationParam(items)
                ).showErrorIfFailed()

            // Loading is hidden before the result is checked, so it is dismissed on failure as
            // well as on success.
            dismissLoading()

            if (result.isSuccess) {
                // The selection is stored only after a successful check, just before the dialog
                // that reads params is shown.
                params.selectedUsers = list
                ChatShareDialogFragment(params).show(
                    fragment.childFragmentManager,
                    ""
                )
            }
        }
    }

    /**
     * Posts code 20010 with payload false and the text as tag, then finishes the activity, so
     * every load failure that calls this ends the screen.
     */
    private fun showToastMessage(s: String) {
        MainThreadBus.getInstance().post(Message2().apply {
            code = 20010
            payload = false
            tag = s
        })
        finishActivity()
    }

    override fun dismissLoading() {
        ChatServiceLocator.hideLoading(binding?.headerInclude)
    }

    /**
     * Receives messages from the bus registered in onBindingReady. Code 20011 matches the request
     * code passed by openContactPicker, and payloads that are not ContactsUserChooseData are
     * ignored.
     */
    @Subscribe
    fun onPostEvent(postEvent: Message2) {
        when (postEvent.code) {
            20011 -> {
                val data = postEvent.payload as? ContactsUserChooseData
                data?.let {
                    // Toggles the picked staff member in the helper's selection, using their id,
                    // name and avatar.
                    contactHelper?.toggleSelection(
                        SimpleIMUserData(
                            it.staffId,
                            it.staffName,
                            it.avatar
                        )
                    )
                }
            }
        }
    }

    override fun onBindingReady(binding: GroupSelectContactBinding) {
        super.onBindingReady(binding)

        // Must run before results can arrive, or onPostEvent never receives the contact picker's
        // reply.
        LifecycleBusProvider(fragment, this).register()

        GroupSelectContactHelper.putDataOriginal(fragment.arguments, 3)

        binding.toolBar.setCenterTitle("选择聊天")
        binding.flContact.isVisible = false
        binding.subtitleText.setOnClickListener {
            openContactPicker(it)
        }
        contactHelper = object : FrequentContactAndRecentConversationHelper(
            fragment, this@ChatShareHelper, fragment.arguments
        ) {
            override val contactRecyclerView: RecyclerView
                get() = binding.rvSelected
            override val conversationRecyclerView: RecyclerView
                get() = binding.recyclerView
            override val viewsToHide: List<View>?
                get() = null
            override val searchView: SearchView
                get() = binding.searchView
            override val headerTextView: TextView
                get() = binding.toolBar.rightTextView
            override val titleTextView: TextView
                get() = binding.tvRecent

            // Already selected items are never disabled, so they can always be deselected. With 9
            // selected, tapping a tenth shows a dialog and returns true.
            override fun isItemDisabled(item: IMUserData): Boolean {
                return if (item.isSelected) {
                    false
                } else if (selectHelper.getSelectedUsers().size >= 9) {
                    this@ChatShareHelper.activity?.let {
                        DialogFactory.showDialogWithOneButton(it, "最多选择9个聊天")
                    }
                    true
                } else false
            }

            override fun onSelectionComplete(selected: List<IMUserData>) {
                checkConversations(selected)
            }

        }.also {
            // The recycler views are set up at once, but data is loaded only later, inside the
            // coroutine below.
            it.setupRecyclerView()
        }

        // User info is loaded before messages, and initAndLoadData runs only if both succeed. On
        // failure, only the loading indicator needs dismissing, because showToastMessage has
        // already finished the activity.
        lifecycleOwner.lifecycleScope.launch {
            showLoading()

            // 获取当前用户信息
            if (!loadUserInfo()) {
                dismissLoading()
                return@launch
            }

            if (!loadMessages()) {
                dismissLoading()
                return@launch
            }

            // 初始化联系人列表
            contactHelper?.initAndLoadData()
        }
    }

    private fun openContactPicker(view: View) {
        activity?.let {
            val bundle = Bundle()
            // Both values are strings, including "true", matching how the contact picker's
            // arguments are passed here.
            bundle.putString(
                "selectSelfToastMessage", "不能转发给自己"
            )
            bundle.putString(
                "hideChatIcon", "true"
            )
            // Request code 20011 is what onPostEvent matches to route the result back into the
            // selection.
            UrlRouter.openContactSelect(it, 20011, bundle)
        }
    }

    override fun showLoading() {
        ChatServiceLocator.showLoading(binding?.headerInclude)
    }

    /**
     * Runs on the IO dispatcher. msgIds is a comma-separated list: "12, 15" looks up ids 12 and 15
     * after trimming, and ids missing from the database are skipped. If no database exists for the
     * conversation type, the list comes back empty.
     */
    private suspend fun loadForwardMessages(f: String) = withContext(Dispatchers.IO) {
        val messages = mutableListOf<IMessage>()
        val messageDB = ImFacade.getMessageDBByConversationType(params.conversationType)
            ?: return@withContext messages
        val ids = f.split(",")
        ids.forEach {
            val msgId = it.trim().getLong()
            messageDB.getMessageById(msgId)?.let { msg ->
                messages.add(msg)
            }
        }
        return@withContext messages
    }

    private suspend fun loadMessages(): Boolean {

        // Uses the first ShareHost among the fragment's helpers; if there is none, the
        // multi-select shortcut below does not apply.
        val hasHost = fragment.helpers.filterIsInstance<ShareHost>().let {
            it.firstOrNull()
        }
        if (hasHost?.isMultiSelect == true) {
            // 多选不需要获取消息内容
            return true
        }

        val msgIds = params.msgIds
        if (msgIds.isNullOrEmpty()) {
            showToastMessage("转发消息获取失败，msgIds 为空")
            return false
        }
        val messageList = loadForwardMessages(msgIds)
        // An empty result, whether from a missing database or from no matching ids, is treated as
        // a failure.
        if (messageList.isEmpty()) {
            showToastMessage("转发消息获取失败，messageList 为空")
            return false
        }
        ErrorReporter.report("加载了 ${messageList.size} 条消息准备转发")
        // Stored in the shared params so the share dialog can forward these messages.
        params.messageList = messageList
        return true
    }

    private suspend fun loadUserInfo(): Boolean {
        // The current uid is read from preferences under "currentUid"; a failed lookup finishes
        // the screen.
        val userInfo = ChatServiceLocator.userInfoRepository
            .getUserInfoByUserUid(PreferenceUtil.readLong("currentUid"))
            .getOrNull()
        if (userInfo == null) {
            showToastMessage("转发消息获取失败，获取当前用户信息失败")
            return false
        }
        params.selfUserInfo = userInfo

        // For conversation types other than single chats, targetUserInfo is left unset and the
        // peer lookup is skipped.
        if (!ConversationTypes.isAnySingle(params.conversationType)) {
            return true
        }

        // The peer uid comes from the "peerUid" string argument, converted with getLong.
        val targetInfo = ChatServiceLocator.userInfoRepository
            .getUserInfoByUserUid(fragment.arguments?.getString("peerUid").getLong())
            .getOrNull()
        if (targetInfo == null) {
            showToastMessage("转发消息获取失败，获取目标用户信息失败")
            return false
        }
        params.targetUserInfo = targetInfo
        return true
    }
}
