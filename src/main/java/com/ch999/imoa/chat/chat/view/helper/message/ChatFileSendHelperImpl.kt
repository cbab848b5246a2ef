/*
 * Uploads a chat attachment (image, voice, video or generic file) and, once the upload returns a
 * URL, builds a message carrying that URL and hands it to the message sender. Each send method
 * follows the same path: it records status 1 for the attachment id in the shared
 * FileSendStatusManager singleton, picks a File or Uri source from the bean, and passes it to
 * uploadSource with a callback. On success the callback records status 2, builds the typed
 * payload, calls sendUploadedMessage with the status record, then records status 4. On failure it
 * toasts the error, records status 3 and calls markUploadFailed. The bean id is the key that ties
 * each upload to its status record and pending message.
 */
package com.ch999.imoa.chat.chat.view.helper.message

import android.net.Uri
import chat.ui.ChatComponents
import com.torvinor.bauhinia.db.message.EBFile
import com.torvinor.bauhinia.db.message.EBImage
import com.torvinor.bauhinia.db.message.EBVideo
import com.torvinor.bauhinia.db.message.EBVoice
import com.ch999.im.realm.`object`.IMFileDataBean
import com.ch999.im.realm.`object`.IMUserInfo
import com.ch999.imoa.chat.chat.ChatParamProvider
import com.ch999.imoa.chat.chat.view.helper.ChatBaseParamHelperWithHelpers
import com.ch999.upload.library.FileUploadResult
import com.ch999.upload.library.FileUploader
import dialog.DefaultDialogHelper
import filesend.FileSender
import filestatus.FileSendStatusManager
import app.util4.FileUtils
import app.util4.UploadHelper
import app.chat.IMMessageFactory
import app.chat.common.ErrorReporter
import java.io.File

class ChatFileSendHelperImpl(helpers: ChatComponents, paramProvider: ChatParamProvider)
    : ChatBaseParamHelperWithHelpers(helpers, paramProvider), FileSender {

    /**
     * Created on first use, so no upload helper exists until a send method runs; it is built from
     * the base helper's context.
     */
    val uploadHelper by lazy { UploadHelper(context) }

    override fun sendImage(
        fileDataBean: IMFileDataBean, sendMsg: Int, receiver: IMUserInfo?,
        user: IMUserInfo?, customData: Long, isMerge: Boolean, noticeStatus: Int, noticeContent: String?
    ) {
        ErrorReporter.report("开始上传图片")
        // Set before the upload starts, so the status record for this id is at 1 while the request
        // is in flight.
        FileSendStatusManager.getInstance().updateStatus(fileDataBean.id, 1)
        // A bean flagged isUri holds a content URI string in filePath; otherwise filePath is a
        // plain filesystem path. The type chosen here decides which upload call uploadSource
        // makes.
        val imgSource = if (fileDataBean.isUri) {
            Uri.parse(fileDataBean.filePath)
        } else {
            File(fileDataBean.filePath)
        }
        uploadSource(imgSource, object : FileUploader.UploadCallback{
            override fun uploadSuccess(uploadResult: FileUploadResult) {
                ErrorReporter.report("上传图片成功 $fileDataBean")
                FileSendStatusManager.getInstance().updateStatus(fileDataBean.id, 2)
                // Width and height are read from the local source, not from the uploaded copy,
                // using the same URI-or-path choice as above. A path is wrapped with Uri.fromFile
                // so both branches go through one call.
                val opt = (if (fileDataBean.isUri) {
                    FileUtils.getBitmapOptions(context, Uri.parse(fileDataBean.filePath))!!
                } else {
                    FileUtils.getBitmapOptions(context, Uri.fromFile(File(fileDataBean.filePath)))!!
                })
                // 初始化IMAGE
                val msg = IMMessageFactory.buildTextMessage(
                    context,
                    EBImage(uploadResult.fileUrl, fileDataBean.fsize, opt.outWidth, opt.outHeight),
                    sendMsg,
                    receiver,
                    user,
                    customData,
                    noticeStatus,
                    noticeContent
                )
                // The status record is fetched after it was set to 2, so the sender receives it in
                // that state. isMerge is forwarded here and in the failure path, while the other
                // send methods always pass false.
                messageSendHelper.sendUploadedMessage(
                    msg,
                    FileSendStatusManager.getInstance().getById(fileDataBean.id), isMerge
                )
                // Set only after sendUploadedMessage returns, so status 4 always follows the
                // hand-off.
                FileSendStatusManager.getInstance().updateStatus(fileDataBean.id, 4)
            }

            override fun uploadFail(errorMsg: String) {
                ErrorReporter.report("上传图片失败 $fileDataBean: $errorMsg")
                // The upload error text is shown to the user unchanged, before the status moves to
                // 3.
                DefaultDialogHelper.toast(activity, errorMsg)
                FileSendStatusManager.getInstance().updateStatus(fileDataBean.id, 3)
                // Passes the same status record and merge flag as the success path, so the pending
                // message for this id is the one marked as failed.
                messageSendHelper.markUploadFailed(FileSendStatusManager.getInstance().getById(fileDataBean.id), isMerge)
            }
        })
    }

    override fun sendVoice(
        fileDataBean: IMFileDataBean, sendMsg: Int, receiver: IMUserInfo?,
        user: IMUserInfo?, customData: Long, noticeStatus: Int, noticeContent: String?
    ) {
        ErrorReporter.report("上传语音开始")
        FileSendStatusManager.getInstance().updateStatus(fileDataBean.id, 1)
        // Voice is always uploaded from a filesystem path; isUri is not consulted here.
        val file = File(fileDataBean.filePath)
        uploadSource(file, object : FileUploader.UploadCallback{
            override fun uploadSuccess(uploadResult: FileUploadResult) {
                ErrorReporter.report("上传语音成功 $fileDataBean")
                FileSendStatusManager.getInstance().updateStatus(fileDataBean.id, 2)
                // 初始化VOICE
                val msg = IMMessageFactory.buildTextMessage(
                    activity,
                    EBVoice(uploadResult.fileUrl, fileDataBean.fsize, fileDataBean.duration),
                    sendMsg,
                    receiver,
                    user,
                    customData,
                    noticeStatus,
                    noticeContent
                )
                messageSendHelper.sendUploadedMessage(
                    msg,
                    FileSendStatusManager.getInstance().getById(fileDataBean.id), false
                )
                FileSendStatusManager.getInstance().updateStatus(fileDataBean.id, 4)
            }

            override fun uploadFail(errorMsg: String) {
                ErrorReporter.report("上传语音失败 $fileDataBean: $errorMsg")
                DefaultDialogHelper.toast(activity, errorMsg)
                FileSendStatusManager.getInstance().updateStatus(fileDataBean.id, 3)
                messageSendHelper.markUploadFailed(FileSendStatusManager.getInstance().getById(fileDataBean.id), false)
            }
        })
    }

    override fun sendVideo(
        fileDataBean: IMFileDataBean, sendMsg: Int, receiver: IMUserInfo?,
        user: IMUserInfo?, customData: Long, noticeStatus: Int, noticeContent: String?
    ) {
        ErrorReporter.report("上传视频开始")
        FileSendStatusManager.getInstance().updateStatus(fileDataBean.id, 1)
        val videoSource = if (fileDataBean.isUri) {
            Uri.parse(fileDataBean.filePath)
        } else {
            File(fileDataBean.filePath)
        }
        uploadSource(videoSource, object : FileUploader.UploadCallback{
            override fun uploadSuccess(uploadResult: FileUploadResult) {
                ErrorReporter.report("上传视频成功 $fileDataBean")
                FileSendStatusManager.getInstance().updateStatus(fileDataBean.id, 2)
                // Dimensions come from the local poster image at posterPath, not from the video
                // itself. If getBitmapOptions returns null, width and height fall back to 0 below.
                val opt = FileUtils.getBitmapOptions(context, Uri.fromFile(File(fileDataBean.posterPath)))
                // 初始化VIDEO
                val msg = IMMessageFactory.buildTextMessage(
                    activity,
                    EBVideo(uploadResult.fileUrl, fileDataBean.fsize, uploadResult.fileUrl + ".jpg?ss=0", fileDataBean.duration, opt?.outWidth ?: 0, opt?.outHeight ?: 0),
                    sendMsg,
                    receiver,
                    user,
                    customData,
                    noticeStatus,
                    noticeContent
                )
                messageSendHelper.sendUploadedMessage(
                    msg,
                    FileSendStatusManager.getInstance().getById(fileDataBean.id), false
                )
                FileSendStatusManager.getInstance().updateStatus(fileDataBean.id, 4)
            }

            override fun uploadFail(errorMsg: String) {
                ErrorReporter.report("上传视频失败 $fileDataBean: $errorMsg")
                DefaultDialogHelper.toast(activity, errorMsg)
                FileSendStatusManager.getInstance().updateStatus(fileDataBean.id, 3)
                messageSendHelper.markUploadFailed(FileSendStatusManager.getInstance().getById(fileDataBean.id), false)
            }
        })
    }

    override fun sendFile(
        fileDataBean: IMFileDataBean, sendMsg: Int, receiver: IMUserInfo?,
        user: IMUserInfo?, customData: Long, noticeStatus: Int, noticeContent: String?
    ) {
        ErrorReporter.report("上传文件开始")
        FileSendStatusManager.getInstance().updateStatus(fileDataBean.id, 1)
        val fileSource = if (fileDataBean.isUri) {
            Uri.parse(fileDataBean.filePath)
        } else {
            File(fileDataBean.filePath)
        }
        uploadSource(fileSource, object : FileUploader.UploadCallback{
            override fun uploadSuccess(uploadResult: FileUploadResult) {
                ErrorReporter.report("上传文件成功 $fileDataBean")
                FileSendStatusManager.getInstance().updateStatus(fileDataBean.id, 2)
                // 初始化FILE
                val msg = IMMessageFactory.buildTextMessage(
                    activity,
                    EBFile(uploadResult.fileUrl, fileDataBean.fsize, fileDataBean.fileName),
                    sendMsg,
                    receiver,
                    user,
                    customData,
                    noticeStatus,
                    noticeContent
                )
                messageSendHelper.sendUploadedMessage(
                    msg,
                    FileSendStatusManager.getInstance().getById(fileDataBean.id), false
                )
                FileSendStatusManager.getInstance().updateStatus(fileDataBean.id, 4)
            }

            override fun uploadFail(errorMsg: String) {
                ErrorReporter.report("上传文件失败 $fileDataBean: $errorMsg")
                DefaultDialogHelper.toast(activity, errorMsg)
                FileSendStatusManager.getInstance().updateStatus(fileDataBean.id, 3)
                messageSendHelper.markUploadFailed(FileSendStatusManager.getInstance().getById(fileDataBean.id), false)
            }
        })
    }

    // Local files and content URIs are uploaded through different calls
    fun uploadSource(source: Any, callback: FileUploader.UploadCallback) {
        // Only File and Uri are handled. Any other source type makes no upload call and neither
        // callback method runs, so the status for that id stays at 1.
        if (source is File) {
            uploadHelper.uploadFile(source, callback)
        } else if (source is Uri) {
            uploadHelper.uploadUri(source, callback)
        }
    }
}
