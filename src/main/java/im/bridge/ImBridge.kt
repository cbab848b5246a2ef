/*
 * Routes chat navigation from the host to whichever ChatNavigator the current ImServiceProvider
 * exposes, and reads the signed-in user's fields from the host user database. Callers install a
 * provider with setProvider. Until then, and whenever the provider or its navigator is null,
 * navigation calls do nothing and showConfirmDialog returns false. Event posting only writes to
 * the log, and the user properties query the database again on every read.
 */
package im.bridge

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.chat.common.ChatNavigator
import com.ch999.soldalin.base.database.UserDatabase
import app.util4.AppUtils
import app.util4.LogHelper
import com.ch999.im.model.data.IMConversationData
import com.ch999.lib.common.provider.JiujiContextProvider

object ImBridge : EventPoster, ChatNavigator {
    private var provider: ImServiceProvider? = null
    private var debug: Boolean = false
    /**
     * Not cached: chatNavigator is read once for every forwarded call.
     */
    private val currentService: ChatNavigator?
        get() = provider?.chatNavigator

    /**
     * Passing null detaches the provider, turning every forwarded navigation call back into a
     * no-op.
     */
    fun setProvider(provider: ImServiceProvider?) {
        this.provider = provider
    }

    fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    val isDebugEnabled: Boolean
        get() = debug

    override fun openUri(uri: Uri) {
        currentService?.openUri(uri)
    }

    override fun startGroupChat(name: String, remark: String, groupId: Long?) {
        currentService?.startGroupChat(name, remark, groupId)
    }

    override fun startChatByTargetUid(targetUid: Long?, targetType: Int?, cid: Long?) {
        currentService?.startChatByTargetUid(targetUid, targetType, cid)
    }

    override fun startChatByTargetName(targetName: String, targetType: Int?) {
        currentService?.startChatByTargetName(targetName, targetType)
    }

    /**
     * Opens the one-to-one chat with a staff member (conversation type 1); a null or empty id does
     * nothing.
     */
    fun postNotice(staffId: String?) {
        if (staffId.isNullOrEmpty()) return
        // Goes through this object's own startChatByTargetName, so it too needs a provider to have
        // any effect.
        startChatByTargetName(staffId)
    }

    override fun openConversation(targetName: String) {
        currentService?.openConversation(targetName)
    }

    override fun openConversationData(conversation: IMConversationData) {
        currentService?.openConversationData(conversation)
    }

    /**
     * Only hands the code and message to LogHelper; nothing reaches the provider.
     */
    override fun postEvent(event: Int, message: String?) {
        LogHelper.log(event, message)
    }

    override fun showConfirmDialog(
        context: AppCompatActivity,
        message: String,
        onConfirm: () -> Unit,
        onCancel: () -> Unit
    ): Boolean {
        // Returns false when there is no provider or navigator, since no dialog call is made then.
        return currentService?.showConfirmDialog(context, message, onConfirm, onCancel) ?: false
    }

    fun showToast(message: String?) {
        if (!message.isNullOrEmpty()) {
            val activity = JiujiContextProvider.getCurrentActivity()
            // Falls back to the application context when JiujiContextProvider reports no current
            // activity.
            val context = activity ?: JiujiContextProvider.getApplication()
            AppUtils.dialPhone(context, message)
        }
    }

    // The signed-in staff member, as the host's user database holds it.
    private val user
        get() = UserDatabase.getCurrentUser(JiujiContextProvider.getApplication())

    /**
     * Reads the same userId field as userId below; a null id becomes an empty string.
     */
    val appId: String
        get() = user.userId.orEmpty()

    val isLoggedIn: Boolean
        get() = UserDatabase.isLoggedIn(JiujiContextProvider.getApplication())

    val token: String?
        get() = user.token

    val userId: String
        get() = user.userId.orEmpty()

    /**
     * Unlike the other string properties, uuid is returned without orEmpty.
     */
    val deviceId: String
        get() = user.uuid

    val userName: String
        get() = user.name.orEmpty()

    val userAvatar: String
        get() = user.headerImg.orEmpty()
}
