/*
 * Builds chat messages. It makes outgoing Text payloads with client extras, wraps file, image,
 * voice and video beans in the same Text envelope, and rebuilds IMessage objects from IMMyMessage
 * records with their outgoing, recall and deletion state. buildFileMessage picks a payload bean by
 * file type and hands it to buildTextMessage, which calls buildTextBody to fill the extras and a
 * preview text. Each Text built here reads the imXenant preference at that moment. A few small
 * predicates and markFailed act on messages that already exist.
 */
package app.chat

import android.content.Context
import android.net.Uri
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.EBChatRecord
import com.torvinor.bauhinia.db.message.EBFile
import com.torvinor.bauhinia.db.message.EBImage
import com.torvinor.bauhinia.db.message.EBVideo
import com.torvinor.bauhinia.db.message.EBVoice
import com.torvinor.bauhinia.db.message.Notification
import com.torvinor.bauhinia.db.message.Text
import com.torvinor.bauhinia.entity.IMMyMessage
import com.ch999.im.realm.`object`.IMFileDataBean
import com.ch999.im.realm.`object`.IMUserInfo
import app.chat.common.ConversationTypes
import app.chat.common.extraType
import app.image.BitmapUtils
import app.util4.FileUtils
import app.util5.getLong
import im.bridge.ImFacade
import preference.PreferenceUtil
import common.StringUtils
import java.util.Date

internal object IMMessageFactory {

    fun isNestedRecord(msg: IMessage): Boolean {
        // Only extras that parse as an EBChatRecord with isNested set count. A failed parse gives
        // false.
        return ImFacade.parseExtras(msg, EBChatRecord::class.java)?.isNested ?: false
    }

    fun buildTextBody(
        context: Context?,
        extrasBean: Text.MsgBodyBean.ExtrasBean,
        conversationType: Int,
        fromUserName: String,
        groupId: Long,
        sendType: Int,
        internalDialogueType: String?
    ): Text.MsgBodyBean {
        return extrasBean.let {
            Text.MsgBodyBean().also { msgBody ->
                val oldText = ImFacade.getExtrasText(extrasBean)
                // The preview keeps at most 50 characters. A 120-character text becomes its first
                // 50 plus "...", while one of exactly 50 stays as it is.
                msgBody.text = if (oldText.length > 50) oldText.substring(0, 50) + "..." else oldText
                //填充额外信息
                val currFromName = fromUserName + if (groupId != 0L) "|group_chat" else if (ConversationTypes.isPrivate(conversationType)) "|user_staff" else "|staff_staff"
                // The suffix depends first on groupId: any non-zero value gives group_chat, and
                // otherwise private conversations get user_staff and the rest staff_staff. The
                // name, the string "Android/" plus the version name, sendType and
                // internalDialogueType (empty when null) go to appendExtrasBean with extrasBean.
                // The body then keeps that same bean object.
                Text.MsgBodyBean.ExtrasBean.appendExtrasBean(extrasBean, 3, "Android/" + StringUtils.getVersionName(context), currFromName, sendType, internalDialogueType ?: "")
                msgBody.extras = extrasBean
            }
        }
    }

    fun buildTextMessage(
        context: Context?,
        bean: Text.MsgBodyBean.ExtrasBean?,
        conversationType: Int,
        fromUser: IMUserInfo?,
        toUser: IMUserInfo?,
        groupId: Long,
        sendType: Int,
        internalDialogueType: String?
    ): Text {
        // A missing user gives an empty name and uid 0.
        val fromName = fromUser?.userStaffIdWithPrefix ?: ""
        val toName = toUser?.userStaffIdWithPrefix ?: ""
        val body = buildTextBody(
            context = context,
            extrasBean = bean ?: Text.MsgBodyBean.ExtrasBean(),
            conversationType = conversationType,
            fromUserName = toName,
            groupId = groupId,
            sendType = sendType,
            internalDialogueType = internalDialogueType
        )
        val fromUid = fromUser?.uid ?: 0L

        val toUid = toUser?.uid ?: 0L

        // A groupId of 0 means a one-to-one chat. Any other value routes to the group, using the
        // group id as both targetId and target uid, with i_multi_group or i_group chosen by
        // conversation type. Otherwise the target type is single.
        val isGroupChat = groupId != 0L
        val targetId = if (isGroupChat) {
            groupId.toString()
        } else {
            fromName
        }

        // Arguments follow the Text constructor's fixed order: version 3 first, the body second to
        // last, and a null message uuid last. Text.newText then wraps the result.
        return Text.newText(
            Text(
                3,
                PreferenceUtil.getLong("imXenant"),
                if (isGroupChat) (if (ConversationTypes.isMultiGroup(conversationType)) "i_multi_group" else "i_group") else "single",
                targetId,
                if (isGroupChat) groupId else fromUid,
                "user",
                toName,
                toUid,
                "text",
                body,
                null
            )
        )
    }

    fun buildFileMessage(
        context: Context,
        fileDataBean: IMFileDataBean,
        isFailed: Boolean,
        conversationType: Int,
        fromUser: IMUserInfo?,
        toUser: IMUserInfo?,
        groupId: Long,
        sendType: Int,
        internalDialogueType: String
    ): IMessage {
        return IMessage().apply {
            // The file bean id becomes fid, and the timestamp is the build time in milliseconds.
            fid = fileDataBean.id
            timestamp = Date().time

            content = when (fileDataBean.type) {
                0 -> {
                    // Type 0 reads image dimensions from a content Uri or a plain path. The !!
                    // throws NullPointerException when no options come back.
                    val options = if (fileDataBean.isUri) {
                        val uri = Uri.parse(fileDataBean.filePath)
                        FileUtils.getBitmapOptions(context, uri)!!
                    } else {
                        BitmapUtils.getOptions(fileDataBean.filePath)!!
                    }
                    buildTextMessage(
                        context = context,
                        bean = EBImage(fileDataBean.getFilePath(), fileDataBean.fsize, options.outWidth, options.outHeight),
                        conversationType, fromUser, toUser, groupId, sendType, internalDialogueType
                    )
                }

                // Voice keeps its duration converted to a Long.
                1 -> buildTextMessage(
                    context = context,
                    EBVoice(fileDataBean.getFilePath(), fileDataBean.fsize, fileDataBean.duration.toLong()),
                    conversationType, fromUser, toUser, groupId, sendType, internalDialogueType
                )

                2 -> {
                    // Video takes its width and height from the poster image, not from the video
                    // file.
                    val options = BitmapUtils.getOptions(fileDataBean.posterPath)
                    buildTextMessage(
                        context = context,
                        bean = EBVideo(
                            fileDataBean.filePath, fileDataBean.fsize, fileDataBean.posterPath,
                            fileDataBean.duration.toLong(), options.outWidth, options.outHeight
                        ),
                        conversationType, fromUser, toUser, groupId, sendType, internalDialogueType
                    )
                }

                // Type 3 carries the file name. Any type outside 0 to 3 leaves content null.
                3 -> buildTextMessage(
                    context = context, bean = EBFile(fileDataBean.filePath, fileDataBean.fsize, fileDataBean.fileName),
                    conversationType, fromUser, toUser, groupId, sendType, internalDialogueType
                )

                else -> null
            }

            // Messages built here are always outgoing. isFailed only sets the failure flag and
            // never clears one.
            isOutgoing = true

            if (isFailed) {
                setFailure(true)
            }
        }
    }

    fun fromMyMessage(myMessage: IMMyMessage, senderUid: Long, senderName: String?): IMessage {
        val message = IMessage().apply {
            // Server fields arrive as strings and are parsed with getLong. target_id and from_id
            // must not be null, or the !! below throws.
            sender = myMessage.from_uid.getLong()
            receiver = myMessage.target_uid.getLong()
            timestamp = myMessage.msg_ctime.getLong()
            setFromName(myMessage.from_name)
            setFromAvatar(myMessage.from_avatar)
            // from_uid "88" with senderUid 88 marks the message as outgoing.
            isOutgoing = sender == senderUid
            setContent(
                Text.newText(
                    Text(
                        myMessage.version,
                        PreferenceUtil.getLong("imXenant"),
                        myMessage.target_type,
                        myMessage.target_id!!,
                        myMessage.target_uid.getLong(),
                        myMessage.from_type,
                        myMessage.from_id!!,
                        myMessage.from_uid.getLong(),
                        myMessage.msg_type,
                        Text.parseMsgBodyBean(myMessage.msg_body),
                        myMessage.msg_uuid
                    )
                )
            )
        }

        // Own messages get flags 2 and read state 1, while received ones are marked as listened.
        if (message.isOutgoing) {
            message.flags = 2
            message.setReadStats(1)
        } else {
            message.setListened(true)
        }

        // Recall is set before the deletion check, so a message that is both recalled and deleted
        // for senderName ends with msgStats 1.
        if (myMessage.isIs_recalled) {
            message.msgStats = 2 // recall
        }

        // 过滤消息
        val deleteUsers = myMessage.delete_users
        if (!deleteUsers.isNullOrEmpty()) {
            // delete_users is a comma-separated list compared by exact match. With "a,b" and
            // senderName "b" the message is removed, but an entry " b" with a leading space would
            // not match.
            val delUserArray = if (deleteUsers.contains(",")) {
                deleteUsers.split(",")
            } else {
                listOf(deleteUsers)
            }
            delUserArray.forEach { delUser ->
                if (delUser == senderName) {
                    message.msgStats = 1 // remove
                }
            }
        }
        return message
    }

    fun isNotice(msg: IMessage?): Boolean {
        return msg?.run {
            // A message is a notice when its extraType is "notice" or its content is a
            // Notification. Null gives false.
            this.extraType == "notice" ||
                    content is Notification
        } ?: false
    }

    fun markFailed(myMessage: IMessage): IMessage {
        // Sets the failure flag on the given message itself and returns that same object.
        myMessage.setFailure(true)
        return myMessage
    }

}
