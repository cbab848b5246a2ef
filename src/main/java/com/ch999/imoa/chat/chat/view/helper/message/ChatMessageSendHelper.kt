/*
 * Builds and sends this chat's messages (text, quote, business card, image, file, voice and video)
 * plus real-time messages, and keeps the on-screen message list in step with each send. A file
 * send makes an IMFileDataBean record and registers it with IMFileDataManager. It then inserts a
 * placeholder row at index 0 of messageList and hands the upload to fileSendHelper. When the
 * upload ends, sendUploadedMessage or markUploadFailed finds that row by timestamp and either
 * replaces it with the sent message or shows it as failed. Picked images wait in imageUris and go
 * out one at a time, each finished upload starting the next. Most sends first call
 * checkAndCreateConversation, which creates the conversation lazily or restores a deleted one.
 */
package com.ch999.imoa.chat.chat.view.helper.message

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.lifecycleScope
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.EBBusinessCard
import com.torvinor.bauhinia.db.message.EBQuote
import com.torvinor.bauhinia.db.message.EBText
import com.torvinor.bauhinia.db.message.Text
import com.torvinor.im.IMService
import com.torvinor.im.RTMessage
import com.ch999.im.realm.`object`.IMFileDataBean
import com.ch999.im.realm.`object`.IMUserInfo
import com.ch999.imoa.chat.chat.ChatParamProvider
import com.ch999.imoa.chat.chat.view.helper.ChatBaseParamHelperWithHelpers
import com.ch999.soldalin.base.bean.ContactsUserChooseData
import com.ch999.lib.common.provider.JiujiContextProvider
import app.chat.message.ChatMessageSender
import app.chat.common.ErrorReporter
import app.chat.common.ConversationTypes
import app.chat.common.describeRTMessage
import app.chat.IMMessageFactory
import app.chat.di.ChatServiceLocator
import app.image.StorageUtils
import app.util4.FileUtils
import filedata.IMFileDataManager
import app.res3.ToastHelper
import im.bridge.ImFacade
import chat.ui.ChatComponents
import app.calling.ui.Logger2
import common.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import com.vincent.videocompressor.VideoCompress
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Inherits the chat state (activity, conversation ids, user infos, messageList, adapter and the
 * other helpers) from ChatBaseParamHelperWithHelpers and implements ChatMessageSender, whose
 * default buildCommandMap it extends.
 */
class ChatMessageSendHelper(helpers: ChatComponents, paramProvider: ChatParamProvider) :
    ChatBaseParamHelperWithHelpers(helpers, paramProvider), ChatMessageSender {

    /**
     * Queue of picked image Uris still to send. sendNextPendingImage always takes index 0 and then
     * removes it, so images go out in the order they were added.
     */
    var imageUris: MutableList<Uri> = mutableListOf()

    fun onTextSent(text: Text) {
    }

    /** The message body of this chat (its type, target, sender and group) around [content]. */
    private fun toTextMessage(content: Text.MsgBodyBean.ExtrasBean): Text =
        IMMessageFactory.buildTextMessage(
            activity, content, conversationType, targetUserInfo, selfUserInfo, groupId, assistantType, internalDialogueType
        )

    /**
     * Reports the pick even when it is null. Then, in the activity's lifecycle scope, it builds a
     * business-card text message from the chosen staff member's id, name, mobile, prefixed target
     * name, department and avatar, and sends it.
     */
    fun sendBusinessCardMsg(user: ContactsUserChooseData?) {
        ErrorReporter.report("选择了用户 $user")
        if (user == null) {
            return
        }
        activity.lifecycleScope.launch {
            checkAndCreateConversation()
            onMessageSent(
                sendMessageContent(
                    IMMessageFactory.buildTextMessage(
                        activity,
                        EBBusinessCard(
                            user.staffId,
                            user.staffName,
                            user.mobile,
                            ChatServiceLocator.imageLoader.ensureTargetNamePrefix(user.staffId),
                            user.departDisplayString,
                            user.avatar
                        ),
                        conversationType,
                        targetUserInfo,
                        selfUserInfo,
                        groupId,
                        assistantType,
                        internalDialogueType
                    )
                )
            )
        }
    }

    /**
     * Unlike sendFileFromUri, the record keeps the content Uri itself (isUri is true) and no local
     * copy is made. The size is read through the Uri.
     */
    fun sendMediaFromUri(file: Uri, showProgress: Boolean, isWithText: Boolean) {
        val msg = IMFileDataBean(
            Date().getTime(),
            file.toString(),
            selfUid.toString() + "",
            targetUid.toString() + "",
            0,
            0,
            0,
            "",
            0
        )
        msg.isUri = true
        msg.fsize = FileUtils.getFileSizeFromUri(activity, file)
        // The placeholder row is inserted only when the manager accepts the record, but the upload
        // below starts either way.
        if (IMFileDataManager.getInstance().addFileData(msg)) {
            insertFileMessageAndScroll(msg, false)
        }

        // With showProgress, the upload is posted on the list view to run 2000 ms later on its
        // thread. Without it, the upload starts at once.
        if (showProgress) {
            chatViewHelper?.listView?.postDelayed({
                fileSendHelper.sendImage(
                    msg,
                    conversationType,
                    targetUserInfo,
                    selfUserInfo,
                    groupId,
                    isWithText,
                    assistantType,
                    internalDialogueType
                )
            }, 2000L)
        } else {
            fileSendHelper.sendImage(
                msg,
                conversationType,
                targetUserInfo,
                selfUserInfo,
                groupId,
                isWithText,
                assistantType,
                internalDialogueType
            )
        }
    }

    /**
     * Copies the picked content into the app's external Documents folder before sending, so the
     * record points at a plain file (isUri false). Size and display name are still read from the
     * original Uri.
     */
    fun sendFileFromUri(file: Uri) {
        val msg = IMFileDataBean(
            Date().getTime(),
            file.toString(),
            selfUid.toString() + "",
            targetUid.toString() + "",
            3,
            0,
            0,
            "",
            0
        )
        msg.fsize = FileUtils.getFileSizeFromUri(activity, file)
        msg.fileName = FileUtils.getDisplayName(activity, file)

        // 复制文件到应用私有目录
        val destPath =
            activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + File.separator +
                "file_${System.currentTimeMillis()}.${FileUtils.getFileExtension(msg.fileName)}"
        // For example, if getFileExtension yields "pdf" and the clock reads 123, the copy is
        // Documents/file_123.pdf.
        val destFile = File(destPath)
        // If the copy fails, only a toast is shown: no record is added, no row is inserted and
        // nothing is uploaded.
        if (FileUtils.copyUriToFile(context, file, destFile)) {
            msg.isUri = false
            msg.filePath = destPath
            if (IMFileDataManager.getInstance().addFileData(msg)) {
                insertFileMessageAndScroll(msg, false)
            }
            // Unlike sendMediaFromUri, the file upload is always posted with the 2000 ms delay.
            chatViewHelper?.listView?.postDelayed({
                fileSendHelper.sendFile(
                    msg,
                    conversationType,
                    targetUserInfo,
                    selfUserInfo,
                    groupId,
                    assistantType,
                    internalDialogueType
                )
            }, 2000L)
        } else {
            ToastHelper.show("发生未知错误")
        }
    }

    /**
     * A null file returns without any feedback. The record's size comes from file.length(), and
     * nextMsgType is passed through into the record. The voice upload starts immediately.
     */
    fun sendLocalFile(file: File?, nextMsgType: Int) {
        if (file == null) {
            return
        }
        val msg = IMFileDataBean(
            Date().getTime(),
            file.absolutePath,
            selfUid.toString() + "",
            targetUid.toString() + "",
            1,
            file.length(),
            nextMsgType,
            "",
            0
        )
        if (IMFileDataManager.getInstance().addFileData(msg)) {
            insertFileMessageAndScroll(msg, false)
        }
        fileSendHelper.sendVoice(
            msg,
            conversationType,
            targetUserInfo,
            selfUserInfo,
            groupId,
            assistantType,
            internalDialogueType
        )
    }

    fun sendVideoMessage(
        imageFile: String,
        videoFile: String,
        nextMsgType: Int,
        isUri: Boolean
    ) {
        // Size starts at 0 and is filled in on whichever branch below runs.
        val msg = IMFileDataBean(
            Date().getTime(),
            videoFile,
            selfUid.toString() + "",
            targetUid.toString() + "",
            2,
            0,
            nextMsgType,
            "",
            0
        )
        // URI videos need a poster frame first. The loading indicator shown here is dismissed in
        // the frame callback.
        if (isUri) {
            showLoading()
            sendVideoWithThumbnail(videoFile, msg)
        } else {
            // For non-URI videos the poster path is given, and fsize is read from the video file.
            msg.posterPath = imageFile
            msg.isUri = false
            // File.length() returns 0 for a path that does not exist, so a missing file gives a
            // record of size 0 rather than an error.
            msg.fsize = File(videoFile).length()
            if (IMFileDataManager.getInstance().addFileData(msg)) {
                insertFileMessageAndScroll(msg, false)
            }
            fileSendHelper.sendVideo(
                msg,
                conversationType,
                targetUserInfo,
                selfUserInfo,
                groupId,
                assistantType,
                internalDialogueType
            )
        }
    }

    /**
     * Does no blank or length checks of its own; sendTextMessageWithQuoteChecking makes them
     * before calling here from a coroutine. The quote carries the quoted message's summary and
     * uuid, plus the quoted sender's display name, or null when userInfo is null.
     */
    fun sendQuoteMessage(
        sendTextStr: String,
        quote_msg: IMessage,
        userInfo: IMUserInfo?
    ) {
        val content: Text.MsgBodyBean.ExtrasBean = EBQuote(
            sendTextStr, ImFacade.getMessageSummary(quote_msg),
            userInfo?.displayName, quote_msg.uuid
        )
        content.atUserId = mentionMemberHelper.resolveMentionedStaffIds(sendTextStr)
        checkAndCreateConversation()
        onMessageSent(sendMessageContent(toTextMessage(content)))
        // The input is cleared and the quote bar removed only after the send call returns.
        inputPanel?.etChat?.setText("")
        messageQuoteHelper.removeQuoteView()
    }

    /**
     * @param sourceText 需要发送的内容字符串
     */
    fun sendTextMessageWithQuoteChecking(sourceText: String?) {
        // Null or blank text is rejected here. The length limit is checked on each send path.
        if (sourceText == null || sourceText.trim().isEmpty()) {
            ToastHelper.show("不能发送空白消息")
            return
        }
        // With a quote set, the text goes the quote way and the limit is checked here: 4500
        // characters pass, 4501 are refused.
        val quote_msg = messageQuoteHelper.getQuoteMessage()
        if (quote_msg != null) {
            if (sourceText.length > 4500) {
                ToastHelper.show("发送消息不能超过4500字")
                return
            }
            activity.lifecycleScope.launch {
                // getOrNull turns a failed lookup into null, so the quote is still sent, just
                // without the sender's name.
                val userInfo =
                    ChatServiceLocator.userInfoRepository.getUserInfoByUserUid(quote_msg.sender)
                        .getOrNull()
                sendQuoteMessage(sourceText, quote_msg, userInfo)
            }
        } else {
            sendTextMessage(sourceText)
        }
    }

    /**
     * @param text 需要发送的内容字符串
     */
    fun sendTextMessage(text: String) {
        // Any Throwable from building or sending lands in the catch, which shows a toast and
        // reports the stack trace. The input is cleared only on the success path, so after a
        // failure the text stays in the box.
        try {
            if (text.trim().isEmpty()) {
                ToastHelper.show("不能发送空白消息")
                return
            }
            // The length is String.length, counted in UTF-16 units, so a 4501-unit text is refused
            // even if it shows fewer characters.
            if (text.length > 4500) {
                ToastHelper.show("发送消息不能超过4500字")
                return
            }
            val content: Text.MsgBodyBean.ExtrasBean = EBText(text)
            content.atUserId = mentionMemberHelper.resolveMentionedStaffIds(text)
            checkAndCreateConversation()
            onMessageSent(sendMessageContent(toTextMessage(content)))
            inputPanel?.etChat?.setText("")
        } catch (e: Throwable) {
            ToastHelper.show("发送消息失败：${e.localizedMessage}")
            ErrorReporter.report("发送消息失败 ${e.stackTraceToString()}")
            return
        }
    }

    /**
     * Runs the last-message update of the conversation in a coroutine, so it does not block the
     * caller.
     */
    override fun onSaveAndSendMessage(message: IMessage?) {
        lifecycleScope.launch {
            ImFacade.updateConversationLastMessage(conversationData, message, null, false)
        }
    }

    /**
     * 插入一条文件消息并更新文件记录的时间戳
     */
    fun insertFileMessage(fileContent: IMFileDataBean, showError: Boolean) {
        val message = IMMessageFactory.buildFileMessage(
            activity,
            fileContent,
            showError,
            conversationType,
            targetUserInfo,
            selfUserInfo,
            groupId,
            assistantType,
            internalDialogueType
        )
        messageList.add(0, message)
        IMFileDataManager.getInstance().updateMessageTimestamp(fileContent.id, message.timestamp)
        chatAdapter?.notifyItemInserted(0)
    }

    /**
     * Recomputed on each read, e.g. a version name of 1.2 gives "Android/1.2".
     */
    override val messagePlatform: String
        get() = "Android/" + StringUtils.getVersionName(JiujiContextProvider.getContext())

    override val messageVersion: Int
        get() = 3

    /**
     * Starts from ChatMessageSender's own implementation, named explicitly by the super qualifier,
     * then adds the tenant signature version and the target type mapped from conversationType.
     */
    override fun buildCommandMap(cmd: String, args: String): MutableMap<String, Any> {
        return super<ChatMessageSender>.buildCommandMap(cmd, args).apply {
            put("xtenant", ImFacade.getSignatureVersion())
            put("targetType", ConversationTypes.toTargetType(conversationType))
        }
    }

    /**
     * When the service is not connected, it waits 2000 ms once and then sends regardless of the
     * state. The wait runs in lifecycleScope, so it ends with that scope.
     */
    override fun sendRTMessage(msg: RTMessage) {
        if (IMService.getInstance()
                .connectState == IMService.ConnectState.STATE_CONNECTED
        ) {
            sendRTMessageDirect(msg)
        } else {
            lifecycleScope.launch {
                delay(2000L)
                sendRTMessageDirect(msg)
            }
        }
    }

    /**
     * Logs a description of the message, then uses the single-chat or group send depending on
     * isSingle.
     */
    private fun sendRTMessageDirect(msg: RTMessage) {
        ErrorReporter.report("send rt message ${msg.describeRTMessage()}")
        val ims = IMService.getInstance()
        if (isSingle) {
            ims.sendRTMessageAsync(msg)
        } else {
            ims.sendGroupRTMessageAsync(msg)
        }
    }

    /**
     * Expects at least one queued Uri, because imageUris[0] throws on an empty list. The last flag
     * is false only for the final image: with three queued, the first two go out with true and the
     * third with false.
     */
    private fun sendNextPendingImage() {
        if (imageUris.size == 1)
            activity.sendImageMsg(imageUris[0], false, false)
        else
            activity.sendImageMsg(imageUris[0], false, true)
        imageUris.removeAt(0)
    }

    /** Queues the picked pictures and sends the first; each one sent starts the next. */
    fun sendImages(uris: List<Uri>) {
        // New Uris join the end of the queue and one send starts at once. The rest go out as each
        // upload finishes with isCanBeNext.
        imageUris.addAll(uris)
        sendNextPendingImage()
    }

    private fun sendVideoWithThumbnail(
        filePath: String,
        msg: IMFileDataBean
    ) {
        // 截取视频首帧保存为封面图
        Observable.create<String> { subscriber ->
            val uri = Uri.parse(filePath)
            // The finally block releases the retriever whether or not reading the frame succeeds.
            val retriever = MediaMetadataRetriever()
            val bitmap = try {
                retriever.setDataSource(context, uri)
                retriever.getFrameAtTime()
            } finally {
                retriever.release()
            }
            val file = File(StorageUtils.getStoragePath())

            // A storage folder that is missing and cannot be created ends in onError, which
            // dismisses the loading indicator and shows a toast.
            if (file.exists() || file.mkdirs()) {
                val iPath = File(
                    file, Date().getTime().toString() + ".jpg"
                )
                try {
                    // If the frame is null or recycled, an empty file is still written. Write
                    // errors are only printed. In both cases the path is still emitted and used as
                    // the poster.
                    FileOutputStream(iPath).use { outputStream ->
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 85, outputStream)
                        }
                        outputStream.flush()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                subscriber.onNext(iPath.absolutePath)
            } else {
                subscriber.onError(IllegalStateException("storage directory unavailable"))
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<String>() {
                override fun onCompleted() {}
                // Runs on the main thread because of observeOn, so the indicator can be dismissed
                // and the list changed here.
                override fun onNext(iPath: String) {
                    dismissLoading()
                    prepareAndSendVideo(msg, iPath, filePath)
                }

                override fun onError(e: Throwable) {
                    dismissLoading()
                    ToastHelper.show("发生未知错误")
                }
            })
    }

    /**
     * The record keeps the video as a Uri (isUri true), sized through the Uri, and its row is
     * inserted before any copying. Then the video is copied into the app's Movies folder, and that
     * copy is compressed.
     */
    private fun prepareAndSendVideo(
        msg: IMFileDataBean,
        posterPath: String,
        videoFilePath: String
    ) {
        msg.posterPath = posterPath
        msg.isUri = true
        val uri = Uri.parse(msg.filePath)
        msg.fsize = FileUtils.getFileSizeFromUri(context, uri)
        if (IMFileDataManager.getInstance().addFileData(msg)) {
            insertFileMessageAndScroll(msg, false)
        }
        try {
            val destFile = File(
                activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES).toString() + File.separator +
                    "video_" + System.currentTimeMillis() + ".mp4"
            )
            val uri = Uri.parse(videoFilePath)
            // A failed copy or any exception marks the row failed with isCanBeNext false, so the
            // image queue is not advanced from here.
            if (FileUtils.copyUriToFile(context, uri, destFile)) {
                compressAndSendVideo(destFile.absolutePath, msg)
            } else {
                markUploadFailed(msg, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            markUploadFailed(msg, false)
        }
    }

    private fun compressAndSendVideo(videoFilePath: String, msg: IMFileDataBean) {
        // The output is named from the clock, e.g. Movies/video_compress123.mp4 when the clock
        // reads 123, next to the uncompressed copy.
        val videoCompressPath =
            activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES).toString() + File.separator +
                "video_compress" + System.currentTimeMillis() + ".mp4"
        VideoCompress.compressVideoMedium(
            videoFilePath,
            videoCompressPath,
            object : VideoCompress.CompressListener {
                override fun onStart() {
                    Logger2.log("压缩开始")
                }

                override fun onProgress(percent: Float) {
                    Logger2.log("压缩进度" + percent)
                }

                override fun onFail() {
                    Logger2.log("压缩失败")
                    markUploadFailed(msg, false)
                }

                // Only a successful compression switches the message to the compressed file and
                // uploads it. Start and progress only log; a failure marks the message failed.
                override fun onSuccess() {
                    Logger2.log("压缩成功")
                    msg.isUri = false
                    msg.filePath = videoCompressPath
                    fileSendHelper.sendVideo(
                        msg,
                        conversationType,
                        targetUserInfo,
                        selfUserInfo,
                        groupId,
                        assistantType,
                        internalDialogueType
                    )
                }
            })
    }

    /**
     * 用于添加和替换原来的消息内容
     */
    fun replaceOrAddMessage(textMessage: Text, timestamp: Long) {
        val size = messageList.size
        var position = -1 //原来消息位置
        for (i in 0 until size) {
            val msg = messageList[i]
            if (timestamp == msg.timestamp) {
                position = i
                break
            }
        }
        // The message is sent before the list changes. If sendMessageContent returns null, the
        // list is left as it was and no refresh happens.
        val message = sendMessageContent(textMessage) ?: return
        if (position != -1) {
            messageList.removeAt(position)
            messageList.add(position, message) //更新消息内容替换原来位置的数据
        } else {
            messageList.add(0, message)
        }
        refreshMessages()
    }

    /**
     * 消息替换并提示滚动到底部
     */
    fun replaceMessageAndScroll(
        textMessage: Text,
        timestamp: Long,
        isCanBeNext: Boolean
    ) {
        // On success the list is asked to scroll to the bottom. Only calls that pass isCanBeNext
        // continue the image queue.
        replaceOrAddMessage(textMessage, timestamp)
        chatViewHelper?.toBottom = true
        if (isCanBeNext && !imageUris.isEmpty()) {
            // 有待发送的消息 继续发送
            sendNextPendingImage()
        }
    }

    /**
     * 刷新消息以失败形式展示
     */
    fun refreshMessageByTimestamp(timestamp: Long) {
        // Uses the same first-match search as replaceOrAddMessage. When no row matches, nothing
        // changes and the adapter is not notified.
        var position = -1 //原来消息位置
        val size = messageList.size
        for (i in 0 until size) {
            val msg = messageList[i]
            if (timestamp == msg.timestamp) {
                position = i
                break
            }
        }
        if (position != -1) {
            // markFailed yields a replacement row, which is put back at the same index.
            val message = IMMessageFactory.markFailed(messageList[position])
            messageList.removeAt(position)
            messageList.add(position, message) // 显示为失败
            notifyAdapter()
        }
    }

    /**
     * An uploaded file's message replaces the placeholder row shown since the pick (the row's
     * timestamp is the file record's createTime); [isCanBeNext] sends the next pending image.
     */
    fun sendUploadedMessage(textMessage: Text, fileData: IMFileDataBean?, isCanBeNext: Boolean) {
        // A null fileData gives 0L, which matches only a row whose timestamp is 0.
        replaceMessageAndScroll(textMessage, fileData?.createTime ?: 0L, isCanBeNext)
    }

    /** A failed upload shows its placeholder row as failed. */
    fun markUploadFailed(fileData: IMFileDataBean?, isCanBeNext: Boolean) {
        refreshMessageAndScroll(fileData?.createTime ?: 0L, isCanBeNext)
    }

    /**
     * 刷新消息并提示滚动到底部
     */
    fun refreshMessageAndScroll(timestamp: Long, isCanBeNext: Boolean) {
        refreshMessageByTimestamp(timestamp)
        // Unlike the success path, a failure sets toBottom to false. The image queue still goes on
        // when isCanBeNext is set, so one failed image does not stop the rest.
        chatViewHelper?.toBottom = false
        if (isCanBeNext && !imageUris.isEmpty()) {
            // 有待发送的消息 继续发送
            sendNextPendingImage()
        }
    }

    /**
     * 插入文件消息 并滚动到底部
     */
    fun insertFileMessageAndScroll(
        fileContent: IMFileDataBean,
        showError: Boolean
    ) {
        // Makes sure the conversation exists (or is restored) before the placeholder row is added.
        checkAndCreateConversation()
        insertFileMessage(fileContent, showError)
        chatViewHelper?.toBottom = true
    }

    /**
     * 恢复当前会话中待发送的文件消息
     */
    fun restorePendingFiles() {
        // Each record is inserted at index 0, so the order is reversed: records A, B, C leave the
        // list starting C, B, A. All restored rows are built with showError true.
        IMFileDataManager.getInstance().getCurrentConFiles(
            selfUid.toString() + "",
            targetUid.toString() + ""
        ).forEach {
            insertFileMessageAndScroll(it, true)
        }
    }

    /*
     * 检查并创建conversation
     */
    fun checkAndCreateConversation() {
        // Returns at once. The new single conversation (by targetUid) or group conversation (by
        // groupId) is created on the IO dispatcher and assigned later. Only after that are the
        // adapter's local id and localConvId set from its rowid.
        if (conversation == null) {
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    val cc =
                        if (isSingle) ImFacade.createNewSingleConversationCompat(
                            targetUid,
                            conversationType
                        ) else ImFacade.createNewGroupConversationCompat(groupId, conversationType)
                    conversation = cc
                }
                val id = (conversation?.rowid?.toString() ?: "")
                chatAdapter?.setLocalConvId(id)
                localConvId = id
            }
        } else {
            // 恢复会话
            val conv = conversationData ?: return
            // An existing conversation whose data is marked deleted gets the flag cleared on the
            // IO dispatcher. If conversationData is null, nothing happens.
            if (conv.isDelete == true) {
                ErrorReporter.report("$ownerClassName checkAndCreateConversation 会话是删除状态，将其还原")
                lifecycleScope.launch(Dispatchers.IO) {
                    ImFacade.updateConversationIsDelete(conv, false)
                }
            }
        }
    }
}
