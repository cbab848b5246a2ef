package app.chat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ch999.im.model.data.IMConversationData
import com.ch999.imoa.chat.share.ChatShareActivity
import com.ch999.lib.common.provider.JiujiContextProvider
import app.chat.common.ChatNavigator
import app.chat.common.ConversationTypes
import app.chat.common.ErrorReporter
import app.chat.di.ChatServiceLocator
import app.bus.Message2
import app.bus.MainThreadBus
import app.dialog8.DialogFactory
import app.loading.ProgressDialogController
import app.res3.ToastHelper
import app.util4.PageRouter
import router.Router
import im.bridge.ImBridge
import im.bridge.ImFacade
import kotlinx.coroutines.launch

internal object RouterUtils : ChatNavigator {
    private val bundleHelper = IMBundleHelper

    override fun startGroupChat(
        cid: String,
        name: String,
        messageId: Long?,
    ) {
        val bundle = Bundle()
        // A cid that is not a valid number is stored as null.
        putCid(bundle, if (cid != null) cid.toLongOrNull() else null)
        putName(bundle, name)
        putMessageId(bundle, messageId)
        startChat(bundle, 4)
    }

    override fun startChatByTargetUid(
        targetUid: Long?,
        chatType: Int?,
        messageId: Long?,
    ) {
        val bundle = Bundle()
        // Any group type other than a multi group gets no id in the bundle. A non-group chat
        // stores targetUid through putGroupId, which writes the peer uid.
        if (ConversationTypes.isAnyGroup(chatType)) {
            if (ConversationTypes.isMultiGroup(chatType)) {
                putCid(bundle, targetUid)
            }
        } else {
            putGroupId(bundle, targetUid)
        }
        putMessageId(bundle, messageId)
        startChat(bundle, chatType)
    }

    override fun startChatByTargetName(
        username: String,
        chatType: Int?,
    ) {
        val bundle = Bundle()
        putConversation(bundle, username, chatType)
        startChat(bundle, chatType)
    }

    override fun openConversation(username: String) {
        if (username.isNullOrEmpty()) {
            return
        }
        // A username that becomes empty once its prefix is stripped opens nothing.
        val conversationName = ImFacade.stripTargetNamePrefix(username)
        if (conversationName.isEmpty()) {
            return
        }
        val context = JiujiContextProvider.getCurrentActivity()
            ?: JiujiContextProvider.getApplication()
        PageRouter.openUrl(context, "app/contactDetail?Ch999ID=$conversationName")
    }

    override fun openConversationData(data: IMConversationData) {
        if (data == null) {
            return
        }
        // Normal group chats go by cid and name, with an empty name when it is null. All other
        // types go through startChatByTargetUid with the cid as target uid.
        if (data.typeIsNormalGroupChat) {
            startGroupChat(data.cid.toString(), data.name ?: "")
        } else {
            startChatByTargetUid(data.cid, data.type)
        }
    }

    override fun openUri(uri: Uri) {
        if (uri == null) return
        val context = JiujiContextProvider.getCurrentActivity()
            ?: JiujiContextProvider.getApplication()
        val intent = Intent(context, ChatShareActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("imageUri", uri)
        bundle.putString("conversationType", "4")
        intent.putExtras(bundle)
        // Starting an activity from a non-Activity context, such as the application fallback,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Reads the message local id that startChat uses to tell a "jump to message" launch apart from
     * a plain one.
     */
    fun getSessionId(bundle: Bundle): Long = with(bundleHelper) { bundle.getMessageLocalId() }

    /**
     * Returns true only for an im9ji scheme with addGroup authority and a non-empty groupId, and
     * does so as soon as the join is launched, before its outcome is known. Any other input
     * returns false, and the caller's callbacks are never run.
     */
    override fun showConfirmDialog(
        activity: AppCompatActivity,
        uri: String,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
    ): Boolean {
        if (uri.isNullOrEmpty()) {
            return false
        }
        // An unparsable string is treated as not handled rather than thrown.
        val parsedUri = runCatching { Uri.parse(uri.trim()) }.getOrNull() ?: return false
        if ("im9ji".equals(parsedUri.scheme, ignoreCase = true)) {
            if ("addGroup".equals(parsedUri.authority, ignoreCase = true)) {
                val groupId: String? = parsedUri.getQueryParameter("groupId")
                if (!groupId.isNullOrEmpty()) {
                    val progressDialog = ProgressDialogController(activity)
                    activity.lifecycleScope.launch {
                        progressDialog.showLoading()

                        val result =
                            ChatServiceLocator.groupRepository.addGroupFromQrCode(groupId, uri)
                        progressDialog.dismissLoading()
                        // On success a toast is shown and the group chat is opened before the
                        // caller's onSuccess runs, because the later onSuccess is chained after
                        // them.
                        result.onSuccess {
                            ToastHelper.show("加群成功")
                            ImBridge.startGroupChat(
                                groupId, "", null
                            )
                        }.onFailure { throwable ->
                            val builder = DialogFactory.showDialogWithTwoButtons(
                                activity,
                                throwable.localizedMessage,
                            ) {
                                // onFailure runs only from the dialog's button callback, not when
                                // the error arrives.
                                onFailure.invoke()
                            }
                            // The dialog can't be dismissed by back or an outside tap, so the user
                            // has to answer it.
                            builder.setCancelable(false)
                            builder.setCanceledOnTouchOutside(false)
                        }.onSuccess {
                            onSuccess()
                        }
                    }
                    return true
                }
            }
        }
        return false
    }

    fun putChatType(bundle: Bundle, chatType: Int?) {
        with(bundleHelper) { bundle.putConversationType(chatType) }
    }

    fun putCid(bundle: Bundle, cid: Long?) {
        with(bundleHelper) { bundle.putGroupId(cid) }
    }

    fun putName(bundle: Bundle, name: String?) {
        with(bundleHelper) { bundle.putGroupName(name) }
    }

    fun putMessageId(bundle: Bundle, messageId: Long?) {
        with(bundleHelper) { bundle.putMessageLocalId(messageId) }
    }

    fun putConversation(
        bundle: Bundle,
        username: String?,
        chatType: Int?,
    ) {
        with(bundleHelper) { bundle.putPeerUserName(username, chatType) }
    }

    fun putGroupId(bundle: Bundle, groupId: Long?) {
        with(bundleHelper) { bundle.putPeerUid(groupId) }
    }

    fun startChat(bundle: Bundle, chatType: Int?) {
        // A nonzero message id means the launch should locate a message. Earlier chats stay open
        // in that case and only a report is logged.
        if (getSessionId(bundle) != 0L) {
            ErrorReporter.report("启动会话以定位消息，不关闭之前的会话")
        } else {
            // asks earlier chat screens to close
            MainThreadBus.getInstance()
                .post(Message2(20000))
        }
        // The chat type is always written here, so it overrides any type a caller put in the
        // bundle earlier.
        putChatType(bundle, chatType)
        ErrorReporter.report("startChat bundle=$bundle")
        Router.RouteBuilder().path("imChat").extras(bundle)
            .context(
                JiujiContextProvider.getCurrentActivity() ?: JiujiContextProvider.getApplication()
            ).navigate()
    }
}
