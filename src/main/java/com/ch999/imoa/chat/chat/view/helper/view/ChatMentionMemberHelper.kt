/*
 * Wires @-mention support into the chat input. `initMentionSearch` restores any draft and, in
 * group chats only, binds a `MentionSearchBinder` to the input `EditText`; the binder's callback
 * opens the member picker with a search start position. Names picked there are inserted back
 * through the same searcher. `resolveMentionedStaffIds` later combines that searcher's parsing
 * with the group member list to turn sent text into staff IDs. The searcher stays null until
 * `initMentionSearch` has run in a group chat, so before that, insertion does nothing and ID
 * resolution returns null.
 */
package com.ch999.imoa.chat.chat.view.helper.view

import com.ch999.imoa.chat.chat.ChatParamProvider
import com.ch999.imoa.chat.chat.view.helper.ChatBaseParamHelper
import com.ch999.imoa.chat.mention.GroupSelectMemberToMentionFragment
import app.keyboard.KeyboardHelper
import mention.MentionSearchBinder
import mention.MentionSearcher
import java.util.concurrent.atomic.AtomicBoolean

/**
 * @ 提及（上屏）与“选择成员弹窗”显示封装
 */
class ChatMentionMemberHelper(
    paramProvider: ChatParamProvider
) : ChatBaseParamHelper(paramProvider) {

    /**
     * Guards `initMentionSearch` so its body runs at most once per helper instance, even when
     * called from several threads.
     */
    private val initialized = AtomicBoolean(false)
    private var mentionSearcher: MentionSearcher? = null

    /**
     * 初始化 @ 搜索能力（幂等）。
     */
    fun initMentionSearch() {
        // `getAndSet` returns the previous value: the first call sees false and continues, and
        // every later call sees true and returns at once.
        if (initialized.getAndSet(true)) return

        val draftText = conversationData?.draft
        if (draftText != null && draftText.isNotEmpty()) {
            getAndSetDraft()
        }
        // The draft is restored for every chat, but only group chats get a searcher, so in other
        // chats `mentionSearcher` stays null.
        if (!isAnyGroupChat) return

        mentionSearcher = MentionSearchBinder(
            inputPanel?.etChat
        ) { searchStartPos ->
            showMemberSelector(searchStartPos)
        }.also { it.bind() }
    }

    /**
     * 文本非空时走普通发送
     */
    fun sendText(text: String?) {
        if (text.isNullOrEmpty()) return
        activity.sendTextMsg(text)
    }

    /**
     * 收起键盘后弹出群成员选择，选中的成员名插入到 searchStartPos 处
     */
    private fun showMemberSelector(searchStartPos: Int) {
        val groupDetailData = groupDetailData ?: return
        val editText = inputPanel?.etChat ?: return
        // The keyboard is hidden inside a posted task, and the picker is posted a further 50 ms
        // later, so the dialog opens after the hide request rather than in the same pass.
        editText.post {
            KeyboardHelper.hideSoftInput(editText)
            editText.postDelayed(
                {
                    // The `searchStartPos` captured from the binder callback is used for the
                    // insertion, and members with a null name are inserted as empty strings.
                    GroupSelectMemberToMentionFragment(groupDetailData) { imUserData ->
                        mentionSearcher?.insertMentions(
                            searchStartPos,
                            imUserData.map { it.name ?: "" }
                        )
                    }.show(
                        activity.supportFragmentManager,
                        GroupSelectMemberToMentionFragment::class.java.name
                    )
                },
                50L
            )
        }
    }

    /**
     * - @所有人 => ["all"]
     * - @某人 => 用群成员列表解析 staffIdWithPrefix
     */
    fun resolveMentionedStaffIds(text: String?): List<String>? {
        if (text.isNullOrEmpty()) return null
        if (!text.contains('@')) return null

        val list = mentionSearcher?.parseMentionNames(text)
        if (list.isNullOrEmpty()) return null
        // Any "所有人" overrides individual names: "@所有人 @张三" resolves to just ["all"].
        if (list.contains("所有人")) {
            return listOf("all")
        }
        val staffIds = ArrayList<String>()
        // Names are matched to members by exact equality, with the first match winning. A name
        // with no member, or a member with a null `staffIdWithPrefix`, is dropped. For "@张三 @李四"
        // where only 张三 is a member, the result holds one ID.
        list.forEach { name ->
            val staffIdWithPrefix = groupDetailData?.members
                ?.firstOrNull { it.name == name }
                ?.staffIdWithPrefix
            if (staffIdWithPrefix != null) {
                staffIds.add(staffIdWithPrefix)
            }
        }
        // An empty result becomes null, so "nothing recognised" looks the same to callers as the
        // earlier null returns.
        return staffIds.ifEmpty { null }
    }
}
