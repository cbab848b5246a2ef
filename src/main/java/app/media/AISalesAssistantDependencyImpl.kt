package app.media

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.bottomsheet.BottomSheetItem
import app.common.AppConfig
import app.database.dao.UserSession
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

/**
 * Supplies the app-side views, permissions, upload and notification pieces that AiSalesAssistant
 * needs.
 */
class AISalesAssistantDependencyImpl : AiSalesAssistant {

    override val isEnabled: Boolean
        get() = ENABLED

    /**
     * Each read builds a new SalesAssistantRepositoryImpl, so keep the instance you get if it must
     * be shared.
     */
    override val repository: AISalesAssistantRepository
        get() = SalesAssistantRepositoryImpl()

    override fun onEvent(event: Any?) {
        // A null event is still logged, because toString on null gives "null".
        LogFacade.logObject("AISales", event.toString())
    }

    override fun isTabVisible(tabData: TabData): Boolean {
        // Tabs are matched by their normal icon; only these two drawables make a tab visible.
        return tabData.normalImageResId == R.drawable.ic_ai_sales_assistant_tab_qa_normal ||
            tabData.normalImageResId == R.drawable.ic_ai_sales_assistant_tab_practice_normal
    }

    override fun createTab(
        fragment: Fragment
    ): AISalesAssistantAudioPlayerImpl {
        return AISalesAssistantAudioPlayerImpl(fragment)
    }

    override fun setTextViewsClickListener(
        textViews: Array<TextView>,
        listener: View.OnClickListener?
    ) {
        // 空实现
    }

    override fun showFilterPopup(
        anchor: View,
        item: AISalesAssistantQaFilerItemData,
        currentItems: List<BottomSheetItem>?,
        onSelectFilter: (List<BottomSheetItem>) -> Unit
    ) {
        // No popup opens for a null or empty list, and onSelectFilter is not called.
        if (currentItems.isNullOrEmpty()) return

        // Expanded items get the grid popup; all others get a single-select list popup.
        if (item.isExpanded) {
            SalesAssistantUi.showGridPopup(
                anchorView = anchor,
                item = item,
                items = currentItems,
                onSelect = onSelectFilter
            )
        } else {
            FilterPopupWindow.show(
                anchor = anchor,
                items = currentItems,
                multiSelect = false,
                onSelect = onSelectFilter
            )
        }
    }

    override fun inflateInto(parent: ViewGroup?) {
        if (parent == null) {
            return
        }

        // attachToRoot is true, so the loading view is added to parent right away.
        LayoutInflater.from(parent.context).inflate(R.layout.item_neo_loading, parent, true)
    }


    /**
     * Joins tenant id and user code with an underscore, e.g. 12 and A01 give 12_A01.
     */
    override val name: String
        get() = AppConfig.tenantId + "_" + UserSession.currentUserCode()

    override fun loadImage(imageView: ImageView) {
        val user = UserSession.currentUser()
        // Size is 40dp converted to pixels for the current screen density.
        AvatarLoaderDelegate.instance.bindAvatarWithName(
            imageView = imageView,
            imageUrl = user.headerImg,
            name = user.name,
            size = DensityUtils.dpToPx(40),
            userId = user.userId
        )
    }

    override fun requestRecordPermission(activity: Activity, onPermissionGranted: () -> Unit) {
        // onPermissionGranted runs only when every permission in the set is granted; otherwise the
        // missing ones are requested.
        PermissionRequestDialog(activity).requestByIdPairs(4104) { isAllGranted, missing ->
            if (isAllGranted) {
                onPermissionGranted()
            } else {
                PermissionHelper.requestMissingPermissions(activity, *missing)
            }
        }
    }

    override fun requestPermissions(activity: Activity, onPermissionGranted: () -> Unit) {
        // Same flow as requestRecordPermission, with a different permission set id.
        PermissionRequestDialog(activity).requestByIdPairs(4100) { isAllGranted, missing ->
            if (isAllGranted) {
                onPermissionGranted()
            } else {
                PermissionHelper.requestMissingPermissions(activity, *missing)
            }
        }
    }

    override fun createPresenter(request: PracticeUploadRequest): ServiceTask {
        // Each call builds a fresh task with its own VideoCompressor.
        return PracticeVideoUploadTask(request, VideoCompressor())
    }

    override fun startService(target: CommonForegroundService) {
        // The foreground service type is passed only on Android 11 (R) and later; older versions
        // get 0.
        CustomNotificationHelper(
            context = target,
            channelId = "sales_practice",
            channelName = "销售陪练",
            notificationId = R.id.notification_sales_practice
        ) {
            it.j("销售陪练")
                .i("进行中…")
                .w(R.mipmap.ic_launcher)
                .s(true)
                .p(1)
        }.startForeground(
            target,
            serviceType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) target.serviceType else 0
        )
    }

    override val recordFileName: String
        get() = "销售演练"

    override suspend fun uploadRecordFile(file: File): Result<FileUploadResult> {
        // Bridges the callback upload to a suspend call; both outcomes resume with a Result, so a
        // failure is returned rather than thrown.
        return suspendCancellableCoroutine { continuation ->
            UploadHelper(JiujiContextProvider.getContext()).uploadFile(
                file,
                object : FileUploader.UploadCallback {
                    override fun uploadFail(errorMsg: String) {
                        // The error message is wrapped in a RuntimeException inside
                        // Result.failure.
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

    override val sendBackgroundRes: Int
        get() = R.drawable.bg_ai_sales_assistant_send_message

    override val receiveBackgroundRes: Int
        get() = R.drawable.jmui_msg_receive_bg

    override val fileName: String
        get() = "AI销售助手"

    override val isRecording: Boolean
        get() = true

    override val isSupported: Boolean
        get() = true

    override val subtitle: String
        get() = "即问即答"

    /**
     * Parsed on every read; #DBE7FF gives the opaque ARGB value 0xFFDBE7FF.
     */
    override val state: Int
        get() = Color.parseColor("#DBE7FF")

    override val tip: String
        get() = "答题内容不能为空"

    companion object {
        private const val ENABLED = true
    }
}
