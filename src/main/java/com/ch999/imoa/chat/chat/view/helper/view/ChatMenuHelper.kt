/*
 * Drives the chat "+" panel and the voice/text toggle. `initView` gives the more panel the
 * `AppBean` list from `buildAppBeans`, and each item click goes through `invokeAppClick` to that
 * bean's `onClick`. The camera, short-video and file items start activities, and the hosting
 * activity must forward its results to `handleActivityResult`, which matches request codes and
 * hands the produced media to `messageSendHelper`. Gallery images instead come back through a
 * picker callback and are sent from there. Permission-guarded actions run only after
 * `PermissionRequestDialog` grants them; on denial, `PermissionHelper` requests the missing
 * permissions.
 */
package com.ch999.imoa.chat.chat.view.helper.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.luck.picture.lib.listener.OnResultCallbackListener
import app.permission.ImagePicker
import com.ch999.im.imui.kulakeyboard.data.AppBean
import com.ch999.imoa.chat.chat.ChatParamProvider
import com.ch999.imoa.chat.chat.view.IMCameraActivity
import com.ch999.imoa.chat.chat.view.helper.ChatBaseParamHelperWithHelpers
import com.ch999.imoa.chat.common.model.repository.IMBaseRepository
import com.luck.picture.lib.entity.LocalMedia
import app.ui2.ImagePickerDialog
import app.ui2.UserSession
import app.common.AppConfig
import app.editor.ImageEditLauncher
import app.toast.ToastUtils2
import chat.ui.ChatComponents
import im.bridge.ImFacade
import app.chat.di.ChatServiceLocator
import ui.permission.PermissionRequestDialog
import app.chat.common.ErrorReporter
import res.IconIds
import res.ViewIds
import router.Router
import app.util4.AppUtils
import app.util4.FileUtils
import app.util4.MediaPicker2
import app.util4.PermissionHelper
import app.util4.UrlRouter
import java.net.URLEncoder

/**
 * Chat“+面板/菜单”相关封装：
 * - 文本/语音切换
 * - AppBean 构建（图片/相机/小视频/文件/名片/举报）
 * - handleActivityResult（拍照完成/编辑完成/短视频完成/文件选择完成）
 */
class ChatMenuHelper(
    helpers: ChatComponents,
    paramProvider: ChatParamProvider
) : ChatBaseParamHelperWithHelpers(helpers, paramProvider), IMBaseRepository {

    /**
     * These request codes are matched in `handleActivityResult`; the 100 branch treats its result
     * as a camera capture that `MediaPicker2` processes.
     */
    private val imageRequestCode: Int = 100
    private val shortVideoRequestCode: Int = 101
    private val fileRequestCode: Int = 102

    /**
     * 切换语音/文本输入，需要时先申请录音相关权限
     */
    fun onMoreButtonClick(view: View) {
        // Only the voice/text switch view is handled here; clicks from any other view are ignored.
        if (view.id != ViewIds.voiceTextSwitch) return
        activity.closePicHintView()
        val panel = inputPanel
        // A permission request happens only while the expression panel is shown; otherwise the
        // toggle runs directly.
        if (panel != null && panel.isExpressionShown()) {
            PermissionRequestDialog(activity).requestByIdPairs(4100) { granted, permissions ->
                if (granted) {
                    inputPanel?.toggleVoiceOrText()
                } else {
                    PermissionHelper.requestMissingPermissions(activity, *permissions)
                }
            }
        } else {
            inputPanel?.toggleVoiceOrText()
        }
    }

    /**
     * 初始化输入面板与“+”面板
     */
    fun initView() {
        // Each bean's click is routed through `invokeAppClick`, which skips null beans and beans
        // without an action.
        morePanel?.bindAppList(
            buildAppBeans()
        ) { appBean: AppBean -> invokeAppClick(appBean) }
        inputPanel?.showVoiceControls()
        // The input hint is replaced only for service chats.
        if (isServiceChat()) {
            inputPanel?.etChat?.hint = "请输入您要咨询的内容..."
        }
        inputPanel?.hideBottomBar()
    }

    private fun openCamera() {
        PermissionRequestDialog(activity)
            .requestByIdPairs(4097) { granted, permissions ->
                if (granted) {
                    // Even with permission granted, nothing happens when the host config says the
                    // camera cannot be used.
                    if (ChatServiceLocator.hostConfig.canUseCamera()) {
                        ImagePicker.startCameraCapture(activity)
                    }
                } else {
                    PermissionHelper.requestMissingPermissions(activity, *permissions)
                }
            }
    }

    private fun openShortVideoCamera() {
        PermissionRequestDialog(activity).requestByIdPairs(4104) { granted, permissions ->
            if (granted) {
                if (ChatServiceLocator.hostConfig.canUseCamera()) {
                    // The recording result returns to `handleActivityResult` under
                    // `shortVideoRequestCode`.
                    activity.startActivityForResult(
                        Intent(activity, IMCameraActivity::class.java),
                        shortVideoRequestCode
                    )
                }
            } else {
                PermissionHelper.requestMissingPermissions(activity, *permissions)
            }
        }
    }

    /**
     * Each call builds a new list with new beans, just like `buildAppBeans`.
     */
    fun getAppBeans(): ArrayList<AppBean> = buildAppBeans()

    fun buildAppBeans(): ArrayList<AppBean> {
        val list = ArrayList<AppBean>()
        list.add(
            AppBean(
                IconIds.icImage,
                "图片"
            ) { onImageClicked() }
        )
        list.add(
            AppBean(
                IconIds.icCamera,
                "相机"
            ) { openCamera() }
        )
        list.add(
            AppBean(
                IconIds.icShortVideo,
                "短视频"
            ) {
                openShortVideoCamera()
            }
        )
        list.add(
            AppBean(
                IconIds.icFile,
                "文件"
            ) { onFileClicked(false) }
        )
        list.add(
            AppBean(
                IconIds.icBusinessCard,
                "个人名片"
            ) { openPersonalCard() }
        )
        // The report entry is added only for users who can report, or in debug, so the list has
        // five or six items.
        if (UserSession.canReport() || ImFacade.isDebug) {
            list.add(
                AppBean(
                    IconIds.icReport,
                    "举报"
                ) { openFeedback() }
            )
        }
        return list
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        when (requestCode) {
            imageRequestCode -> {
                // The captured image goes through `MediaPicker2`, and only the first resulting URI
                // is opened in the editor; the code 1 branch below treats its result as the
                // finished edit.
                ErrorReporter.report("拍照完成")
                MediaPicker2.handleActivityResult(
                    activity,
                    requestCode,
                    resultCode,
                    intent
                ) { uris: ArrayList<Uri> ->
                    val imageUri = uris.firstOrNull()
                    if (imageUri != null) {
                        ErrorReporter.report("压缩完成")
                        ImageEditLauncher.launch(activity, imageUri)
                    }
                }
            }

            // Code 1 sends the edited image only for `RESULT_OK` with an `IMAGE_SAVE_PATH` extra;
            // a missing intent or path ends the branch without sending anything.
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    ErrorReporter.report("编辑完成")
                    if (intent == null) return
                    val saveImagePath = intent.getStringExtra("IMAGE_SAVE_PATH") ?: return
                    val fileUri = Uri.parse(saveImagePath)
                    if (fileUri != null) {
                        messageSendHelper.sendMediaFromUri(fileUri, true, false)
                    }
                }
            }

            shortVideoRequestCode -> {
                // Success here is signalled by result code 101, not `RESULT_OK`. Missing extras
                // default to empty paths, a zero duration and `isUri` false.
                if (resultCode == 101) {
                    ErrorReporter.report("短视频拍摄完成")
                    if (intent == null) return
                    messageSendHelper.sendVideoMessage(
                        intent.getStringExtra("imagePath") ?: "",
                        intent.getStringExtra("videoPath") ?: "",
                        intent.getIntExtra("duration", 0),
                        intent.getBooleanExtra("isUri", false)
                    )
                }
            }

            fileRequestCode -> {
                ErrorReporter.report("选择文件完成")
                val uris = ImagePickerDialog.getUrisFromIntent(intent)
                // Only the first returned URI is sent, even if several come back.
                if (!uris.isNullOrEmpty()) {
                    val uri = uris[0]
                    val fileSize = FileUtils.getFileSizeFromUri(activity, uri)
                    // A size of zero or less is treated as an unreadable file. The upper limit is
                    // 100 * 1024 * 1024 = 104,857,600 bytes, so a file of exactly that size is
                    // sent and one byte more is rejected with a dialog.
                    if (fileSize <= 0) {
                        ToastUtils2.showDialogWithOneButton(
                            activity,
                            "请选择正确的文件"
                        )
                    } else if (fileSize > 100 * 1024 * 1024) {
                        ToastUtils2.showDialogWithOneButton(
                            activity,
                            "单个文件最大允许上传100M"
                        )
                    } else {
                        messageSendHelper.sendFileFromUri(uri!!)
                    }
                }
            }
        }
    }

    fun invokeAppClick(appBean: AppBean?) {
        if (appBean === null) return
        appBean.onClick?.invoke()
    }

    private fun onImageClicked() {
        // Opens the media picker allowing up to nine items; a null selection is ignored and
        // cancelling does nothing.
        AppUtils.requestMediaPicker(
            activity,
            null,
            9,
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(selectList: MutableList<LocalMedia>?) {
                    if (selectList === null) return
                    ErrorReporter.report("选择图片完成")
                    MediaPicker2.handleMedia(
                        activity,
                        selectList
                    ) { uris: ArrayList<Uri> ->
                        ErrorReporter.report("压缩图片完成")
                        // Images are sent and the panels dismissed only when processing yielded at
                        // least one URI.
                        if (uris.isNotEmpty()) {
                            messageSendHelper.sendImages(uris)
                            dismissPanels()
                        }
                    }
                }

                override fun onCancel() = Unit
            }
        )
    }

    private fun onFileClicked(isMultiple: Boolean) {
        // The system document picker is limited to openable content of any MIME type; the menu
        // entry passes false, so only single selection is requested.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.setType("*/*")
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isMultiple)
        activity.startActivityForResult(intent, fileRequestCode)
    }

    private fun openFeedback() {
        // The feedback page is built by appending a fixed route to `AppConfig.moaUrl`.
        openWebUrl(AppConfig.moaUrl + "/#/feedback/add")
    }

    private fun openPersonalCard() {
        UrlRouter.openContactSelect(activity, 10027)
    }

    fun openWebUrl(webUrl: String) {
        // An empty URL does not navigate.
        if (webUrl.isEmpty()) return
        val bundle = Bundle()
        // The whole URL is form-encoded, so characters such as ':', '/', '?' and '&' become
        // percent escapes, and the webview route receives it in that encoded form as a single
        // "url" extra.
        val encodedWebUrl = URLEncoder.encode(webUrl, "utf-8")
        bundle.putString("url", encodedWebUrl)
        Router.RouteBuilder()
            .path("webview")
            .extras(bundle)
            .context(activity)
            .navigate()
    }
}
