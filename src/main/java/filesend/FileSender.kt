package filesend

import com.ch999.im.realm.`object`.IMFileDataBean
import com.ch999.im.realm.`object`.IMUserInfo

/**
 * Uploads a chat's picked file and sends it as a message once uploaded; the chat list resends a
 * failed file message through it.
 */
interface FileSender {
    fun sendImage(
        fileDataBean: IMFileDataBean, sendMsg: Int, receiver: IMUserInfo?,
        user: IMUserInfo?, customData: Long, isMerge: Boolean, noticeStatus: Int, noticeContent: String?
    )

    fun sendVoice(
        fileDataBean: IMFileDataBean, sendMsg: Int, receiver: IMUserInfo?,
        user: IMUserInfo?, customData: Long, noticeStatus: Int, noticeContent: String?
    )

    fun sendVideo(
        fileDataBean: IMFileDataBean, sendMsg: Int, receiver: IMUserInfo?,
        user: IMUserInfo?, customData: Long, noticeStatus: Int, noticeContent: String?
    )

    fun sendFile(
        fileDataBean: IMFileDataBean, sendMsg: Int, receiver: IMUserInfo?,
        user: IMUserInfo?, customData: Long, noticeStatus: Int, noticeContent: String?
    )
}
