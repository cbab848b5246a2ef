/*
 * Puts the chat module's services behind one object. It forwards the ImDependency members to a
 * host-supplied dependency and passes every repository, mention, preview, target-name, signature
 * and renderer call straight to a shared singleton. setDependency must run first: it stores the
 * dependency and, on its first call only, registers that dependency's extra renderers with
 * ExtraRendererRegistry, which the view-holder methods later use. Until a dependency is set,
 * forwarded members return null or false and the void ones do nothing. Signature writes and reads
 * both go through CurrentSignature.
 */
package im.bridge

import android.widget.ImageView
import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.common.CurrentSignature
import app.chat.common.GroupMentionHelper
import app.chat.common.MentionHelper
import app.chat.common.MessagePreview
import app.chat.common.MessageTypes
import app.chat.common.SignatureProvider
import app.chat.common.TargetNamePrefixer
import app.chat.common.TargetNameResolver
import app.chat.holder.BaseMessageHolder
import app.chat.renderer.MessageBinder
import chat.extra.ExtraRenderer
import chat.extra.ExtraRendererRegistry
import chat.message.RTMessageListener
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.IMessageDB
import com.torvinor.bauhinia.db.message.Text
import com.torvinor.bauhinia.db.model.Conversation
import com.torvinor.bauhinia.entity.IMSignature
import com.ch999.im.model.data.IMConversationData
import com.ch999.im.model.repository.DefaultIMConversationCompatRepository
import com.ch999.im.model.repository.DefaultIMConversationRepository
import com.ch999.im.model.repository.DefaultIMMessageRepository
import com.ch999.im.model.repository.IMConversationCompatRepository
import com.ch999.im.model.repository.IMConversationDao
import com.ch999.im.model.repository.IMConversationRepository
import com.ch999.im.model.repository.IMMessageRepository
import com.google.gson.Gson
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Implementing the repository and helper interfaces lets callers depend on one object, while each
 * method hands off unchanged to the matching default implementation.
 */
object ImFacade : ImDependency, MentionHelper, IMMessageRepository, IMConversationRepository, IMConversationCompatRepository,
    TargetNamePrefixer, SignatureProvider {

    /**
     * Replaced on every setDependency and read on each forwarded call, so later calls see the
     * newest dependency.
     */
    private var dependency: ImDependency? = null
    /**
     * Flips to true on the first registerAll and is never reset, so registration through
     * setDependency happens once for the life of this object.
     */
    private val initialized = AtomicBoolean(false)
    /**
     * Each of these fields names a shared object directly rather than creating one, so any state,
     * such as the current signature, lives in those objects and not in ImFacade.
     */
    private val targetRepository = MessagePreview
    private val extrasParser = MessageTypes
    private val messageRenderer = ExtraRendererRegistry
    private val chatPolicy = GroupMentionHelper
    private val messageRepository = DefaultIMMessageRepository
    private val conversationRepository = DefaultIMConversationRepository
    private val conversationCompatRepository = DefaultIMConversationCompatRepository
    private val targetNameResolver = TargetNameResolver
    private val signatureHolder = CurrentSignature

    fun setDependency(dependency: ImDependency) {
        // Stored before registering so that registerAll reads this dependency's registryItems.
        this.dependency = dependency
        registerAll()
    }

    /**
     * The result comes entirely from TargetNameResolver.isCurrentUserTarget; a null name is passed
     * on unchanged.
     */
    fun isBlocked(targetName: String?): Boolean = targetNameResolver.isCurrentUserTarget(targetName)

    /**
     * Delegates to hasNPrefix on the same resolver used by the TargetNamePrefixer methods below.
     */
    fun isTargetBlocked(targetName: String?): Boolean = targetNameResolver.hasNPrefix(targetName)

    /**
     * The answer comes from GroupMentionHelper.hasMentionTarget.
     */
    fun shouldShow(message: IMessage?): Boolean = chatPolicy.hasMentionTarget(message)

    /**
     * Public so callers can add renderers beyond the dependency's list; these calls are not
     * guarded by the initialized flag.
     */
    fun registerItem(registryItem: ExtraRenderer<*>) {
        messageRenderer.registerRenderer(registryItem)
    }

    // Registers the dependency's renderers only once
    private fun registerAll() {
        // getAndSet is atomic, so concurrent first calls register the list only once. Example:
        // setDependency(a) followed by setDependency(b) registers only a's renderers, while
        // forwarding switches to b. If a.registryItems is null, the flag is still spent and
        // nothing is ever registered through this path.
        if (!initialized.getAndSet(true)) {
            dependency?.registryItems?.forEach { registerItem(it) }
        }
    }

    /**
     * The forwarded members below return null or false, or do nothing, while no dependency is set.
     */
    override val storage: RTMessageListener?
        get() = dependency?.storage

    override fun logEvent(event: String?) {
        dependency?.logEvent(event)
    }

    override fun getMessageText(message: IMessage?): String? = dependency?.getMessageText(message)

    /**
     * Defaults to false rather than null, so callers get a plain Boolean before setDependency.
     */
    override val isDebug: Boolean
        get() = dependency?.isDebug ?: false

    override val contentWidth: Int?
        get() = dependency?.contentWidth

    override val gson: Gson?
        get() = dependency?.gson

    override val isActive: Boolean
        get() = dependency?.isActive ?: false

    /**
     * Reads the live dependency's list, which can differ from the list actually registered if
     * setDependency ran more than once.
     */
    override val registryItems: List<ExtraRenderer<*>>?
        get() = dependency?.registryItems

    /**
     * When there is no dependency the call is dropped and the ImageView is left untouched.
     */
    override fun bindImageView(imageView: ImageView, url: String?, placeholderResId: Int?) {
        dependency?.bindImageView(imageView, url, placeholderResId)
    }

    fun updateSignature(signature: IMSignature?) {
        // Writes the holder that getSignature and the getSignatureKey, getSignatureId and
        // getSignatureVersion accessors read.
        signatureHolder.setSignature(signature)
    }

    fun bindViewHolder(holder: BaseMessageHolder, item: IMessage, renderer: MessageBinder?) {
        // This method and the three view-holder methods below all query ExtraRendererRegistry, the
        // same registry that registerItem fills, so renderers should be registered before the
        // message list binds or creates holders.
        messageRenderer.dispatchBind(holder, item, renderer)
    }

    fun createViewHolder(message: IMessage?, parent: ViewGroup?): BaseMessageHolder? =
        messageRenderer.createHolderForMessage(message, parent)

    fun createViewHolderFor(parent: ViewGroup, viewType: Int, inflater: LayoutInflater?): BaseMessageHolder? =
        messageRenderer.createHolderByViewType(parent, viewType, inflater)

    /**
     * The Int? comes straight from getViewTypeForExtra; isMine is passed on untouched.
     */
    fun resolveExtraType(extraType: String?, isMine: Boolean): Int? =
        messageRenderer.getViewTypeForExtra(extraType, isMine)

    /**
     * The mention methods all delegate to GroupMentionHelper, which is held here as chatPolicy.
     */
    override fun isMentionTarget(mention: String?): Boolean = chatPolicy.isMentionTarget(mention)

    /**
     * displayPrefix and displaySuffix are passed through unchanged; the tip text and its null case
     * come from GroupMentionHelper.
     */
    override fun getMessageMentionUserTips(
        message: IMessage?,
        displayPrefix: String,
        displaySuffix: String
    ): String? = chatPolicy.getMessageMentionUserTips(message, displayPrefix, displaySuffix)

    override fun isCurrentUser(targetName: String?): Boolean = chatPolicy.isCurrentUser(targetName)

    override fun isAllMention(targetName: String?): Boolean = chatPolicy.isAllMention(targetName)

    /**
     * The predicate is handed to GroupMentionHelper as is, so its matching rule decides the
     * result.
     */
    override fun hasMentionMatch(message: IMessage?, predicate: (String) -> Boolean): Boolean =
        chatPolicy.hasMentionMatch(message, predicate)

    /**
     * Builds the tag with GroupMentionHelper.buildMentionTag and returns a CharSequence rather
     * than a String.
     */
    fun formatTitle(targetName: String?): CharSequence = chatPolicy.buildMentionTag(targetName)

    /**
     * Preview text comes from MessagePreview, held in the field named targetRepository.
     */
    fun getMessageSummary(message: IMessage?): String = targetRepository.getMessagePreview(message)

    fun getExtrasText(extras: Text.MsgBodyBean.ExtrasBean?): String = targetRepository.getExtrasPreview(extras)

    /**
     * The extras type and the message type come from MessageTypes, held in the field named
     * extrasParser.
     */
    fun getExtrasPrefix(message: IMessage?): String = extrasParser.getExtrasType(message)

    /**
     * Takes a non-null message, unlike the other preview calls, and returns MessagePreview's
     * revoked-message text.
     */
    fun getMessageContent(message: IMessage): String = targetRepository.getRevokedText(message)

    fun getMessageType(message: IMessage?): Int = extrasParser.getMessageType(message)

    /**
     * clazz picks the ExtrasBean subclass to build; the caller gets null whenever
     * MessageTypes.getExtras returns null.
     */
    fun <T : Text.MsgBodyBean.ExtrasBean> parseExtras(message: IMessage?, clazz: Class<T>): T? =
        extrasParser.getExtras(message, clazz)

    /**
     * These three read the username, uid and xtenant of the current signature from
     * CurrentSignature.
     */
    fun getSignatureKey(): String = signatureHolder.getCurrentUsername()

    fun getSignatureId(): Long = signatureHolder.getCurrentUid()

    fun getSignatureVersion(): Int = signatureHolder.getCurrentXtenant()

    // IMMessageRepository
    override fun getMessageDBByConversationType(conversationType: Int): com.torvinor.bauhinia.db.IMessageDB? {
        // Each message-repository call below passes its arguments unchanged to
        // DefaultIMMessageRepository and returns its result as is.
        return messageRepository.getMessageDBByConversationType(conversationType)
    }

    /**
     * Suspend functions like this one must be called from a coroutine or from another suspend
     * function.
     */
    override suspend fun updateMessagesState(messageDB: com.torvinor.bauhinia.db.IMessageDB?, messageIds: List<String>?, newState: Int): Int {
        return messageRepository.updateMessagesState(messageDB, messageIds, newState)
    }

    override suspend fun updateMessagesStateAsDeleted(messageDB: com.torvinor.bauhinia.db.IMessageDB?, messageIds: List<String>?): Int {
        return messageRepository.updateMessagesStateAsDeleted(messageDB, messageIds)
    }

    override suspend fun updateMessagesStateAsNormal(messageDB: com.torvinor.bauhinia.db.IMessageDB?, messageIds: List<String>?): Int {
        return messageRepository.updateMessagesStateAsNormal(messageDB, messageIds)
    }

    override suspend fun updateMessagesStateAsRecalled(messageDB: com.torvinor.bauhinia.db.IMessageDB?, messageIds: List<String>?): Int {
        return messageRepository.updateMessagesStateAsRecalled(messageDB, messageIds)
    }

    override suspend fun updateMessagesReadState(messageDB: com.torvinor.bauhinia.db.IMessageDB?, messageIds: List<String>?, newReadState: Int): Int {
        return messageRepository.updateMessagesReadState(messageDB, messageIds, newReadState)
    }

    override suspend fun updateMessagesAsRead(messageDB: com.torvinor.bauhinia.db.IMessageDB?, messageIds: List<String>?): Int {
        return messageRepository.updateMessagesAsRead(messageDB, messageIds)
    }

    override suspend fun updateMessagesAsUnread(messageDB: com.torvinor.bauhinia.db.IMessageDB?, messageIds: List<String>?): Int {
        return messageRepository.updateMessagesAsUnread(messageDB, messageIds)
    }

    /**
     * This is not a suspend function, so the update runs on the calling thread and blocks it until
     * the repository returns.
     */
    override fun updateMessageContentInThread(messageDB: com.torvinor.bauhinia.db.IMessageDB?, messageId: String, newContent: String): Int {
        return messageRepository.updateMessageContentInThread(messageDB, messageId, newContent)
    }

    /**
     * exceptMemberId is forwarded as given; the repository decides which messages count as
     * excepted.
     */
    override suspend fun updateGroupMessagesAsReadExcept(messageDB: com.torvinor.bauhinia.db.IMessageDB?, exceptMemberId: String?, readMessageIds: List<String>?): Int {
        return messageRepository.updateGroupMessagesAsReadExcept(messageDB, exceptMemberId, readMessageIds)
    }

    override suspend fun updatePeerMessagesAsReadExcept(messageDB: com.torvinor.bauhinia.db.IMessageDB?, readMessageIds: List<String>?): Int {
        return messageRepository.updatePeerMessagesAsReadExcept(messageDB, readMessageIds)
    }

    override fun getUnknownMessageUuid(): String {
        return messageRepository.getUnknownMessageUuid()
    }

    /**
     * Runs synchronously; conversationId and conversationType are passed through without checks.
     */
    override fun clearMessages(conversationId: Long, conversationType: Int) {
        messageRepository.clearMessages(conversationId, conversationType)
    }

    override fun isDatabaseInitialized(): Boolean {
        return messageRepository.isDatabaseInitialized()
    }

    /**
     * Writes through to the repository's own flag; ImFacade keeps no copy of it.
     */
    override fun setDatabaseInitialized(initialized: Boolean) {
        messageRepository.setDatabaseInitialized(initialized)
    }

    // IMConversationRepository
    override fun createNewSingleConversation(targetUid: Long, targetType: Int): IMConversationData {
        // The conversation-repository calls below delegate to DefaultIMConversationRepository.
        // Most come in two forms, one taking an IMConversationData and one taking a cid.
        return conversationRepository.createNewSingleConversation(targetUid, targetType)
    }

    override fun createNewGroupConversation(targetUid: Long, targetType: Int): IMConversationData {
        return conversationRepository.createNewGroupConversation(targetUid, targetType)
    }

    override fun insertConversation(conversation: IMConversationData): Long {
        return conversationRepository.insertConversation(conversation)
    }

    override fun findConversationByCid(targetUid: Long): IMConversationData? {
        return conversationRepository.findConversationByCid(targetUid)
    }

    /**
     * The find-or-create logic lives entirely in the repository; this call adds nothing to it.
     */
    override fun findOrCreateConversation(targetUid: Long, targetType: Int): IMConversationData {
        return conversationRepository.findOrCreateConversation(targetUid, targetType)
    }

    override fun loadAllAvailableConversations(): List<IMConversationData> {
        return conversationRepository.loadAllAvailableConversations()
    }

    override suspend fun loadGroupConversationBySignatureGroupId(): IMConversationData? {
        return conversationRepository.loadGroupConversationBySignatureGroupId()
    }

    override fun updateConversationAllFields(targetUid: Long, conversation: IMConversationData) {
        conversationRepository.updateConversationAllFields(targetUid, conversation)
    }

    override fun updateConversationAsRead(targetUid: Long) {
        conversationRepository.updateConversationAsRead(targetUid)
    }

    override fun updateAllConversationsAsRead() {
        conversationRepository.updateAllConversationsAsRead()
    }

    override fun updateConversationUnread(targetUid: Long, unreadCount: Int) {
        conversationRepository.updateConversationUnread(targetUid, unreadCount)
    }

    /**
     * The isActive argument is forwarded as given to updateConversationIsDelete.
     */
    override suspend fun updateConversationIsDelete(conversation: IMConversationData?, isActive: Boolean) {
        conversationRepository.updateConversationIsDelete(conversation, isActive)
    }

    override suspend fun updateConversationIsTop(conversation: IMConversationData?, isTop: Boolean) {
        conversationRepository.updateConversationIsTop(conversation, isTop)
    }

    override suspend fun updateConversationIsMute(conversation: IMConversationData?, isMute: Boolean) {
        conversationRepository.updateConversationIsMute(conversation, isMute)
    }

    override suspend fun updateConversationUserInfo(conversation: IMConversationData?, targetId: String?, targetName: String?, targetAvatarUrl: String?, targetNameForRemark: String?) {
        conversationRepository.updateConversationUserInfo(conversation, targetId, targetName, targetAvatarUrl, targetNameForRemark)
    }

    override suspend fun updateConversationLastViewedMsgTime(conversation: IMConversationData?, lastViewedMsgTime: Long) {
        conversationRepository.updateConversationLastViewedMsgTime(conversation, lastViewedMsgTime)
    }

    /**
     * This overload takes the last-message fields already split out, while the next one takes an
     * IMessage, a sender prefix and a flag for adding to the unread count.
     */
    override suspend fun updateConversationLastMessage(
        conversation: IMConversationData?,
        lastMsgTime: Long,
        lastMsgContent: String?,
        lastMsgContentPrefix: String?,
        lastMsgUuid: String?,
        unread: Int
    ) {
        conversationRepository.updateConversationLastMessage(conversation, lastMsgTime, lastMsgContent, lastMsgContentPrefix, lastMsgUuid, unread)
    }

    override suspend fun updateConversationLastMessage(conversation: IMConversationData?, iMessage: IMessage?, lastMsgSenderPrefix: String?, isUnreadCountAdd: Boolean) {
        conversationRepository.updateConversationLastMessage(conversation, iMessage, lastMsgSenderPrefix, isUnreadCountAdd)
    }

    /**
     * Read from the repository on every access, so it returns whatever dao the repository holds at
     * that moment.
     */
    override val dao: com.ch999.im.model.repository.IMConversationDao?
        get() = conversationRepository.dao

    override suspend fun updateConversationIsTop(cid: Long, isTop: Boolean) {
        conversationRepository.updateConversationIsTop(cid, isTop)
    }

    override suspend fun updateConversationIsMute(cid: Long, isMute: Boolean) {
        conversationRepository.updateConversationIsMute(cid, isMute)
    }

    /**
     * The cid-keyed counterpart of the IMConversationData overload above, with the same argument
     * order.
     */
    override suspend fun updateConversationLastMessage(
        cid: Long,
        lastMsgTimestamp: Long,
        lastMsgContent: String?,
        lastMsgSenderPrefix: String?,
        lastMsgUuid: String?,
        updateUnread: Int
    ) {
        conversationRepository.updateConversationLastMessage(cid, lastMsgTimestamp, lastMsgContent, lastMsgSenderPrefix, lastMsgUuid, updateUnread)
    }

    override suspend fun updateConversationLastViewedMsgTime(cid: Long, lastViewedMsgTimestamp: Long) {
        conversationRepository.updateConversationLastViewedMsgTime(cid, lastViewedMsgTimestamp)
    }

    override suspend fun updateConversationUserInfo(cid: Long, targetId: String?, targetName: String?, avatarUrl: String?, remarkName: String?) {
        conversationRepository.updateConversationUserInfo(cid, targetId, targetName, avatarUrl, remarkName)
    }

    override suspend fun updateConversationDraft(cid: Long, newDraft: String?) {
        conversationRepository.updateConversationDraft(cid, newDraft)
    }

    /**
     * Both the delete and the clear happen inside the repository; conversationType is passed along
     * for that step.
     */
    override suspend fun deleteConversationAndClearMessages(cid: Long, conversationType: Int) {
        conversationRepository.deleteConversationAndClearMessages(cid, conversationType)
    }

    // IMConversationCompatRepository
    override fun createNewSingleConversationCompat(targetUid: Long, targetType: Int): Conversation {
        // The compat methods delegate to DefaultIMConversationCompatRepository and work with the
        // database Conversation type instead of IMConversationData.
        return conversationCompatRepository.createNewSingleConversationCompat(targetUid, targetType)
    }

    override fun createNewGroupConversationCompat(targetUid: Long, targetType: Int): Conversation {
        return conversationCompatRepository.createNewGroupConversationCompat(targetUid, targetType)
    }

    override fun insertConversationCompat(conversation: Conversation): Long {
        return conversationCompatRepository.insertConversationCompat(conversation)
    }

    /**
     * Unlike findConversationByCid, the compat lookup takes targetType as well as targetUid.
     */
    override fun findConversationByCidCompat(targetUid: Long, targetType: Int): Conversation? {
        return conversationCompatRepository.findConversationByCidCompat(targetUid, targetType)
    }

    override fun findOrCreateConversationCompat(targetUid: Long, targetType: Int): Conversation {
        return conversationCompatRepository.findOrCreateConversationCompat(targetUid, targetType)
    }

    override fun loadAllConversationsCompat(): List<Conversation> {
        return conversationCompatRepository.loadAllConversationsCompat()
    }

    override fun updateConversationStateCompat(targetUid: Long, targetType: Int) {
        conversationCompatRepository.updateConversationStateCompat(targetUid, targetType)
    }

    override fun updateConversationLastMessageTimeAndContent(conversation: Conversation?) {
        conversationCompatRepository.updateConversationLastMessageTimeAndContent(conversation)
    }

    /**
     * Returns the repository's latest-message result for the conversation, null included.
     */
    override fun getConversationLatestMessage(conversation: Conversation?): com.torvinor.bauhinia.db.IMessage? {
        return conversationCompatRepository.getConversationLatestMessage(conversation)
    }

    // TargetNamePrefixer
    override fun isSameTarget(targetNameA: String?, targetNameB: String?): Boolean {
        // Target-name comparison and prefix handling go to TargetNameResolver, the same resolver
        // behind isBlocked and isTargetBlocked.
        return targetNameResolver.isSameTarget(targetNameA, targetNameB)
    }

    /**
     * Both ensure and strip accept a null name and always return a non-null String from the
     * resolver.
     */
    override fun ensureTargetNamePrefix(targetName: String?, targetType: Int?): String {
        return targetNameResolver.ensureTargetNamePrefix(targetName, targetType)
    }

    override fun stripTargetNamePrefix(targetName: String?): String {
        return targetNameResolver.stripTargetNamePrefix(targetName)
    }

    // SignatureProvider
    override fun getSignature(): IMSignature? {
        // Reads the same CurrentSignature holder that updateSignature writes to.
        return signatureHolder.getSignature()
    }
}
