/*
 * Declares what an AI sales-assistant implementation must provide: display text and limits,
 * recording state, tab and view setup, foreground-service and upload work, click wiring, a filter
 * popup and permission requests. The companion holds the single registered implementation, and
 * AiSalesAssistantManager reads it through a property and forwards each call to it. Callers can
 * therefore depend on this interface while the implementation is assigned at runtime.
 */
package app.sales.assistant

import ai.qa.list.AISalesAssistantQaFilerItemData
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.assistant.StringCallback
import app.bottomsheet.BottomSheetItem
import app.foregroundservice.ServiceTask
import app.widget.floating.PracticeUploadRequest
import com.ch999.sales.ai.common.model.repository.AISalesAssistantRepository
import com.ch999.sales.ai.common.service.CommonForegroundService
import com.ch999.upload.library.FileUploadResult
import java.io.File

interface AiSalesAssistant {
    /**
     * The dependency is lateinit, so it must be assigned before any call reads it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    companion object DependencyHolder {
        lateinit var dependency: AiSalesAssistant
    }

    fun getName(): String
    fun getTip(): String
    fun getSubtitle(): String
    fun getFileName(): String
    fun getRecordFileName(): String
    fun getState(): Int
    fun getMaxCount(): Int
    fun getMaxDuration(): Int
    fun isEnabled(): Boolean
    fun isSupported(): Boolean
    fun isRecording(): Boolean
    fun loadImage(imageView: ImageView)
    fun isTabVisible(tabData: TabData): Boolean

    fun onEvent(event: Any?)
    fun createTab(fragment: Fragment): StringCallback
    fun getRepository(): AISalesAssistantRepository
    fun inflateInto(layout: ViewGroup?)

    fun startService(service: CommonForegroundService)
    fun createPresenter(param: PracticeUploadRequest): ServiceTask
    /**
     * Suspends, and reports the upload outcome as a Kotlin Result holding the FileUploadResult.
     */
    suspend fun uploadRecordFile(file: File): Result<FileUploadResult>

    /**
     * Because onClickListener follows the vararg, callers must pass it by name.
     */
    fun setTextViewsClickListener(vararg textViews: TextView, onClickListener: View.OnClickListener?)
    fun showFilterPopup(
        anchor: View,
        item: AISalesAssistantQaFilerItemData,
        items: List<BottomSheetItem>?,
        onSelectFilter: (List<BottomSheetItem>) -> Unit
    )

    fun requestRecordPermission(activity: Activity, onPermissionGranted: () -> Unit)
    fun requestPermissions(activity: Activity, onPermissionGranted: () -> Unit)
}
