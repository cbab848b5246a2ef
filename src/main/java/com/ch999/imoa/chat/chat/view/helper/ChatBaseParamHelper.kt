package com.ch999.imoa.chat.chat.view.helper

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torvinor.bauhinia.activity.IMChatBaseActivity
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.IMessageDB
import com.torvinor.bauhinia.db.message.EBQuote
import com.torvinor.bauhinia.db.message.Text
import com.torvinor.bauhinia.db.model.Conversation
import com.ch999.im.imui.kulakeyboard.panel.CInputPanel
import com.ch999.im.imui.kulakeyboard.panel.CMorePanel
import com.ch999.im.model.data.IMConversationData
import com.ch999.im.realm.`object`.IMUserInfo
import com.ch999.imoa.chat.chat.ChatParamProvider
import com.ch999.imoa.chat.common.model.data.group.GroupDetailData
import com.ch999.imoa.chat.common.model.data.group.IMGroupData
import com.ch999.lib.helper.BaseLifecycleHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import components.ChatPageState
import keyboard.KeyboardPanel
import session.ChatSessionInfo

/**
 * Convenience base for the helper layer: implements [ChatParamProvider] by
 * delegating every accessor to a wrapped [paramProvider]. Concrete helpers
 * extend this and access the page's dependencies through [paramProvider].
 */
open class ChatBaseParamHelper(
    private val paramProvider: ChatParamProvider
) : BaseLifecycleHelper(paramProvider.activity), ChatParamProvider, LifecycleOwner {
    /**
     * Read once at construction and used only for getLifecycle(). The `activity` property below
     * re-reads the provider on every access.
     */
    private val hostActivity = paramProvider.activity

    /**
     * Every property here reads through to the provider on each access and caches nothing. A
     * helper therefore always sees the provider's current values, such as a target or group that
     * changed after this helper was created.
     */
    override val targetUid: Long get() = paramProvider.targetUid
    override val selfUid: Long get() = paramProvider.selfUid
    override val targetUserName: String get() = paramProvider.targetUserName
    override val selfUserName: String get() = paramProvider.selfUserName
    override val targetUidOrGroupId: Long get() = paramProvider.targetUidOrGroupId
    override val internalDialogueType: String get() = paramProvider.internalDialogueType
    override val groupId: Long get() = paramProvider.groupId
    override val assistantType: Int get() = paramProvider.assistantType
    override val conversationType: Int get() = paramProvider.conversationType
    /**
     * Returned exactly as the provider gives it. Mutating this list acts on whatever the provider
     * exposes, not on a copy made here.
     */
    override val models: ArrayList<IMessage> get() = paramProvider.models
    /**
     * May be null. Callers such as ChatEventHelper skip their database work when it is.
     */
    override val messageDb: IMessageDB? get() = paramProvider.messageDb
    override val messageList: ArrayList<IMessage> get() = paramProvider.messageList
    override val activity: IMChatBaseActivity get() = paramProvider.activity
    override val context: Context get() = paramProvider.context
    override val mIMUserInfo: IMUserInfo? get() = paramProvider.mIMUserInfo
    override val title: String get() = paramProvider.title

    /**
     * Nullable pass-through. A null conversation reaches the caller unchanged.
     */
    override fun getConversation(): Conversation? = paramProvider.getConversation()

    override fun addMsgToList(
        msg: IMessage,
        needToBottom: Boolean
    ) {
        paramProvider.addMsgToList(msg, needToBottom)
    }

    override fun notifyAdapter() {
        paramProvider.notifyAdapter()
    }

    override fun initData() {
        paramProvider.initData()
    }

    override fun setDraft(value: String) = paramProvider.setDraft(value)
    override fun getAndSetDraft() = paramProvider.getAndSetDraft()
    override fun resetMessageTimeBase() = paramProvider.resetMessageTimeBase()
    override fun getMessageCount(): Int = paramProvider.getMessageCount()
    override fun sendMessageContent(content: Text?): IMessage? = paramProvider.sendMessageContent(content)

    /**
     * The lifecycle is the host activity's, so observers registered on this helper follow the
     * activity. It uses the activity captured at construction, not the current
     * `paramProvider.activity`.
     */
    override fun getLifecycle(): Lifecycle {
        return hostActivity.lifecycle
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return paramProvider.getRefreshLayout()
    }

    override fun isGroupChat(): Boolean {
        return paramProvider.isGroupChat()
    }

    override fun setUnreadCount(count: Int) {
        paramProvider.setUnreadCount(count)
    }

    override fun setLastMessageId(messageId: Long) {
        paramProvider.setLastMessageId(messageId)
    }

    override fun setTitle(title: String) {
        paramProvider.setTitle(title)
    }

    override fun getConversationData(): IMConversationData? {
        return paramProvider.getConversationData()
    }

    /**
     * All four arguments go straight to the provider. This class adds no defaults or validation.
     */
    override fun loadMessages(loadType: Int, isRefresh: Boolean, scrollToBottom: Boolean, messageId: Long) {
        paramProvider.loadMessages(loadType, isRefresh, scrollToBottom, messageId)
    }

    override fun getPageState(): ChatPageState? {
        return paramProvider.getPageState()
    }

    override fun getRecyclerView(): RecyclerView {
        return paramProvider.getRecyclerView()
    }

    override fun scrollToBottom() {
        paramProvider.scrollToBottom()
    }

    override fun getTargetUserInfo(): IMUserInfo? {
        return paramProvider.getTargetUserInfo()
    }

    override fun getRootLayout(): ViewGroup? {
        return paramProvider.getRootLayout()
    }

    override fun getLayoutManager(): LinearLayoutManager {
        return paramProvider.getLayoutManager()
    }

    override fun isSingleChat(): Boolean {
        return paramProvider.isSingleChat()
    }

    override fun hideKeyboard() {
        paramProvider.hideKeyboard()
    }

    /**
     * The setters write into the shared provider, so every helper that wraps the same provider
     * sees the new value on its next read.
     */
    override fun setTargetUserInfo(info: IMUserInfo?) {
        paramProvider.setTargetUserInfo(info)
    }

    override fun isCustomerChat(): Boolean {
        return paramProvider.isCustomerChat()
    }

    override fun setFirstMessageId(messageId: Long) {
        paramProvider.setFirstMessageId(messageId)
    }

    override fun getLastMessageId(): Long {
        return paramProvider.getLastMessageId()
    }

    override fun showToast(content: String?) {
        paramProvider.showToast(content)
    }

    override fun getKeyboardPanel(): KeyboardPanel? {
        return paramProvider.getKeyboardPanel()
    }

    override fun isInternalDialogue(): Boolean {
        return paramProvider.isInternalDialogue()
    }

    override fun scrollToPosition(position: Int, offset: Int) {
        paramProvider.scrollToPosition(position, offset)
    }

    override fun isAssistantChat(): Boolean {
        return paramProvider.isAssistantChat()
    }

    override fun setInputContent(value: String) {
        paramProvider.setInputContent(value)
    }

    override fun isKeyboardShown(): Boolean {
        return paramProvider.isKeyboardShown()
    }

    override fun getMorePanel(): CMorePanel? {
        return paramProvider.getMorePanel()
    }

    override fun updateUnreadTip(count: Int) {
        paramProvider.updateUnreadTip(count)
    }

    /**
     * Replacing the database here changes what `messageDb` returns for every helper sharing this
     * provider.
     */
    override fun setMessageDb(db: IMessageDB?) {
        paramProvider.setMessageDb(db)
    }

    override fun getDraft(): String {
        return paramProvider.getDraft()
    }

    override fun refreshTitleAndState() {
        paramProvider.refreshTitleAndState()
    }

    override fun isMorePanelShown(): Boolean {
        return paramProvider.isMorePanelShown()
    }

    override fun loadMoreMessages() {
        paramProvider.loadMoreMessages()
    }

    override fun isLoading(): Boolean {
        return paramProvider.isLoading()
    }

    override fun setSessionInfo(info: ChatSessionInfo?) {
        paramProvider.setSessionInfo(info)
    }

    override fun setSubTitle(subTitle: String?) {
        paramProvider.setSubTitle(subTitle)
    }

    override fun clearMessages() {
        paramProvider.clearMessages()
    }

    override fun getFirstMessageId(): Long {
        return paramProvider.getFirstMessageId()
    }

    override fun markAllRead() {
        paramProvider.markAllRead()
    }

    override fun getLastConversation(): Conversation? {
        return paramProvider.getLastConversation()
    }

    override fun updateMessage(msg: IMessage) {
        paramProvider.updateMessage(msg)
    }

    override fun hideMorePanel() {
        paramProvider.hideMorePanel()
    }

    override fun getSelfUserInfo(): IMUserInfo? {
        return paramProvider.getSelfUserInfo()
    }

    override fun finishRefresh() {
        paramProvider.finishRefresh()
    }

    override fun getGroupData(): IMGroupData? {
        return paramProvider.getGroupData()
    }

    override fun getSessionInfo(): ChatSessionInfo? {
        return paramProvider.getSessionInfo()
    }

    override fun initView() {
        paramProvider.initView()
    }

    override fun setLoading(loading: Boolean) {
        paramProvider.setLoading(loading)
    }

    override fun isScrolledToBottom(): Boolean {
        return paramProvider.isScrolledToBottom()
    }

    override fun getInputPanel(): CInputPanel? {
        return paramProvider.getInputPanel()
    }

    override fun getPeerUserInfo(): IMUserInfo? {
        return paramProvider.getPeerUserInfo()
    }

    override fun setLastReadTime(time: Long) {
        paramProvider.setLastReadTime(time)
    }

    override fun getGroupDetail(): GroupDetailData? {
        return paramProvider.getGroupDetail()
    }

    override fun setMultiSelectMode(enabled: Boolean) {
        paramProvider.setMultiSelectMode(enabled)
    }

    override fun initListener() {
        paramProvider.initListener()
    }

    override fun onQuoteClick(msg: IMessage, quote: EBQuote) {
        paramProvider.onQuoteClick(msg, quote)
    }

    override fun refreshUnreadCount() {
        paramProvider.refreshUnreadCount()
    }

    override fun setSelfUserInfo(info: IMUserInfo?) {
        paramProvider.setSelfUserInfo(info)
    }

    override fun getLastReadTime(): Long {
        return paramProvider.getLastReadTime()
    }

    override fun updateTitleState() {
        paramProvider.updateTitleState()
    }

    override fun setKeyboardShown(shown: Boolean) {
        paramProvider.setKeyboardShown(shown)
    }

    override fun isMultiSelectMode(): Boolean {
        return paramProvider.isMultiSelectMode()
    }

    /**
     * The action is handed to the provider's own scheduling. This class neither keeps nor cancels
     * it.
     */
    override fun postDelayed(delayMillis: Long, action: () -> Unit) {
        paramProvider.postDelayed(delayMillis, action)
    }

    override fun getBottomLayout(): RelativeLayout? {
        return paramProvider.getBottomLayout()
    }

    override fun insertInputText(text: String?) {
        paramProvider.insertInputText(text)
    }

    override fun locateMessage(messageId: Long) {
        paramProvider.locateMessage(messageId)
    }

    override fun refreshGroupInfo() {
        paramProvider.refreshGroupInfo()
    }

    override fun resendMessage(msg: IMessage) {
        paramProvider.resendMessage(msg)
    }

    override fun setInputText(content: CharSequence?, showKeyboard: Boolean) {
        paramProvider.setInputText(content, showKeyboard)
    }

    override fun containsMessage(uuid: String?): Boolean {
        return paramProvider.containsMessage(uuid)
    }

    override fun isVisitorEvaluate(): Boolean {
        return paramProvider.isVisitorEvaluate()
    }

    override fun isVisitorEvaluateEnable(): Boolean {
        return paramProvider.isVisitorEvaluateEnable()
    }

    override fun setConversation(conversation: Conversation?) {
        paramProvider.setConversation(conversation)
    }

    override fun setGroupData(data: IMGroupData?) {
        paramProvider.setGroupData(data)
    }

    /**
     * Hands out the wrapped provider itself, not this delegating wrapper. Another helper built
     * from it then forwards one hop instead of two.
     */
    fun getParamProvider(): ChatParamProvider {
        return paramProvider
    }
}
