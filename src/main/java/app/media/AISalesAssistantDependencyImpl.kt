/*
 * Implements the AiSalesAssistant contract by binding the assistant's UI, permission, notification
 * and upload hooks to the host app's helpers. Many members just return fixed values such as
 * resource ids, a colour, label strings and flags. The rest delegate to other helpers: the filter
 * popup goes to FilterPopupWindow, permission prompts to PermissionRequestDialog with
 * PermissionHelper as fallback, and the foreground notification to CustomNotificationHelper.
 * Uploads go to UploadHelper, whose callback is bridged into a suspending Result. The class holds
 * no fields, so calls share no state and may come in any order.
 */
package app.media

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.fragment.app.Fragment
import app.bottomsheet.BottomSheetItem
import app.common.AppConfig
import app.ui2.UserSession
import app.foregroundservice.ServiceTask
import app.logviewer.LogFacade
import app.notification.CustomNotificationHelper
import app.sales.assistant.AiSalesAssistant
import app.sales.assistant.TabData
import app.ui2.AvatarLoaderDelegate
import app.util4.PermissionHelper
import app.util4.UploadHelper
import app.android.util.DensityUtils
import app.widget.floating.PracticeUploadRequest
import ai.qa.list.AISalesAssistantQaFilerItemData
import com.ch999.soldalin.R
import com.ch999.soldalin.dependency.salesassistant.AISalesAssistantAudioPlayerImpl
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.sales.ai.common.model.repository.AISalesAssistantRepository
import com.ch999.sales.ai.common.service.CommonForegroundService
import com.ch999.upload.library.FileUploadResult
import com.ch999.upload.library.FileUploader
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import ui.permission.PermissionRequestDialog

class AISalesAssistantDependencyImpl : AiSalesAssistant {

    /**
     * ENABLED is a compile-time constant set to true, so this always reports the assistant as
     * enabled.
     */
    override fun isEnabled(): Boolean = ENABLED

    /**
     * A new SalesAssistantRepositoryImpl is built on every call, so a caller that needs one shared
     * repository must keep the returned object.
     */
    override fun getRepository(): AISalesAssistantRepository = SalesAssistantRepositoryImpl()

    override fun onEvent(event: Any?) {
        // Kotlin's Any?.toString turns a null event into the text "null", so null events are still
        // logged under the AISales tag.
        LogFacade.logObject("AISales", event.toString())
    }

    override fun isTabVisible(tabData: TabData): Boolean {
        // Tabs are matched by their normal icon resource id, so only the QA and practice tabs are
        // visible and a tab with any other icon is hidden.
        return tabData.normalImageResId == R.drawable.ai_tab_qa ||
            tabData.normalImageResId == R.drawable.ai_tab_practice
    }

    override fun createTab(
        fragment: Fragment
    ): AISalesAssistantAudioPlayerImpl {
        // Each call returns a fresh audio player tied to the given fragment.
        return AISalesAssistantAudioPlayerImpl(fragment)
    }

    override fun setTextViewsClickListener(
        vararg textViews: TextView,
        onClickListener: View.OnClickListener?
    ) {
        // 空实现
    }

    override fun showFilterPopup(
        anchor: View,
        item: AISalesAssistantQaFilerItemData,
        currentItems: List<BottomSheetItem>?,
        onSelectFilter: (List<BottomSheetItem>) -> Unit
    ) {
        // A null or empty list opens no popup, and onSelectFilter is then never called.
        if (currentItems.isNullOrEmpty()) return

        // Expanded items get the grid popup with an OK button (multi select); all others commit
        // a single choice at once.
        FilterPopupWindow.show(
            anchor = anchor,
            actions = currentItems,
            multi = item.isExpanded,
            onSelectFilter = onSelectFilter
        )
    }

    override fun inflateInto(parent: ViewGroup?) {
        // With no parent there is nothing to attach the layout to, so the call does nothing.
        if (parent == null) {
            return
        }

        // attachToRoot is true, so the loading layout is added to parent at once and the returned
        // view is not needed.
        LayoutInflater.from(parent.context).inflate(R.layout.item_neo_loading, parent, true)
    }


    /**
     * Joins the tenant id and user id with an underscore; for example, tenant t1 and user 42 give
     * t1_42.
     */
    override fun getName(): String = AppConfig.tenantId + "_" + UserSession.getUserId()

    override fun loadImage(imageView: ImageView) {
        val user = UserSession.getUserInfo()
        // 40dp, coloured by the user's id.
        AvatarLoaderDelegate.bindAvatarWithName(imageView, user.headerImg, user.name, 40, user.userId)
    }

    override fun requestRecordPermission(activity: Activity, onPermissionGranted: () -> Unit) {
        // The callback runs onPermissionGranted only when every requested permission is granted.
        // Otherwise the missing ones are spread as varargs to PermissionHelper, and
        // onPermissionGranted is not called on that path.
        PermissionRequestDialog(activity).requestByIdPairs(4104) { isAllGranted, missing ->
            if (isAllGranted) {
                onPermissionGranted()
            } else {
                PermissionHelper.requestMissingPermissions(activity, *missing)
            }
        }
    }

    /**
     * Uses the same flow as requestRecordPermission but asks for a different permission set id.
     */
    override fun requestPermissions(activity: Activity, onPermissionGranted: () -> Unit) {
        PermissionRequestDialog(activity).requestByIdPairs(4100) { isAllGranted, missing ->
            if (isAllGranted) {
                onPermissionGranted()
            } else {
                PermissionHelper.requestMissingPermissions(activity, *missing)
            }
        }
    }

    override fun createPresenter(request: PracticeUploadRequest): ServiceTask {
        // Each upload request gets its own task with a new VideoCompressor.
        return PracticeVideoUploadTask(request, VideoCompressor())
    }

    override fun startService(target: CommonForegroundService) {
        // Builds an ongoing, high-priority notification on the sales_practice channel and moves
        // target into the foreground with it. target.serviceType is read only on API 30 (R) and
        // above; older versions pass 0 as the type.
        CustomNotificationHelper(
            context = target,
            channelId = "sales_practice",
            channelName = "销售陪练",
            notificationId = R.id.notification_sales_practice
        ) {
            it.setContentTitle("销售陪练")
                .setContentText("进行中…")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
        }.startForeground(
            target,
            fgsType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) target.serviceType else 0
        )
    }

    override fun getRecordFileName(): String = "销售演练"

    override suspend fun uploadRecordFile(file: File): Result<FileUploadResult> {
        // The coroutine stays suspended until the upload callback fires. A failure is returned as
        // a RuntimeException inside Result.failure instead of being thrown, so callers must check
        // the Result.
        return suspendCancellableCoroutine { continuation ->
            UploadHelper(JiujiContextProvider.getContext()).uploadFile(
                file,
                object : FileUploader.UploadCallback {
                    override fun uploadFail(errorMsg: String) {
                        continuation.resume(Result.failure(RuntimeException(errorMsg)))
                    }

                    override fun uploadSuccess(uploadResult: FileUploadResult) {
                        continuation.resume(Result.success(uploadResult))
                    }
                },
                "neo-ai-record"
            )
        }
    }

    /** The background of the user's answer bubble (the interface names it getMaxCount). */
    override fun getMaxCount(): Int = R.drawable.bg_ai_sales_assistant_send_message

    /** The background of the question bubble (the interface names it getMaxDuration). */
    override fun getMaxDuration(): Int = R.drawable.jmui_msg_receive_bg

    override fun getFileName(): String = "AI销售助手"

    override fun isRecording(): Boolean = true

    override fun isSupported(): Boolean = true

    override fun getSubtitle(): String = "即问即答"

    /**
     * The colour string is parsed on each call; a six-digit #RRGGBB value is treated as fully
     * opaque.
     */
    override fun getState(): Int = Color.parseColor("#DBE7FF")

    override fun getTip(): String = "答题内容不能为空"

    companion object {
        /**
         * Because this is fixed at compile time, changing it changes isEnabled for every instance.
         */
        private const val ENABLED = true
    }
}
