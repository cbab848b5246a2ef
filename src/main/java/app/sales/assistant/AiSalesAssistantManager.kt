/*
 * Acts as the app-wide entry point to the AI sales assistant by forwarding every AiSalesAssistant
 * call unchanged to the implementation stored in AiSalesAssistant.dependency. That dependency must
 * be assigned before the first forwarded call. It also keeps state of its own: a recording-active
 * flag that screens set and read, a debug switch, and helpers that build the audio and video
 * folders inside the context's external cache directory.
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
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.sales.ai.common.model.repository.AISalesAssistantRepository
import com.ch999.sales.ai.common.service.CommonForegroundService
import com.ch999.upload.library.FileUploadResult
import java.io.File

object AiSalesAssistantManager : AiSalesAssistant {
    /**
     * Held only in this object's memory, so it returns to false whenever the process restarts. It
     * is separate from isRecording(), which asks the delegate instead.
     */
    private var recordingActive = false

    /** The flag the list screens read on resume (and clear); a submitted answer sets it. */
    fun isRecordingActive(): Boolean = recordingActive

    fun setRecordingActive(active: Boolean) {
        recordingActive = active
    }
    var isDebugEnabled = false

    /**
     * Returns the "record" folder under the external cache directory. With autoCreate false, the
     * returned File may point to a folder that does not exist yet.
     */
    fun getRecordDir(autoCreate: Boolean): File {
        val jiujiContextProvider = JiujiContextProvider.getContext()

        val parentDir = jiujiContextProvider.getExternalCacheDir()
        return File(parentDir, "record").also {
            if (autoCreate && !it.exists()) {
                it.mkdirs()
            }
        }
    }

    /**
     * Same scheme as getRecordDir but uses "record_video", so the audio and video folders sit side
     * by side in the same cache directory.
     */
    fun getVideoDir(autoCreate: Boolean): File {
        val jiujiContextProvider = JiujiContextProvider.getContext()

        val parentDir = jiujiContextProvider.getExternalCacheDir()
        return File(parentDir, "record_video").also {
            if (autoCreate && !it.exists()) {
                it.mkdirs()
            }
        }
    }

    /**
     * Read on every access rather than cached, so a newly assigned dependency takes effect on the
     * next call; any access before assignment throws.
     */
    val delegate: AiSalesAssistant
        get() = AiSalesAssistant.dependency

    override fun getName(): String {
        return delegate.getName()
    }

    override fun getTip(): String {
        return delegate.getTip()
    }

    override fun getSubtitle(): String {
        return delegate.getSubtitle()
    }

    override fun getFileName(): String {
        return delegate.getFileName()
    }

    override fun getRecordFileName(): String {
        return delegate.getRecordFileName()
    }

    override fun getState(): Int {
        return delegate.getState()
    }

    override fun getMaxCount(): Int {
        return delegate.getMaxCount()
    }

    override fun getMaxDuration(): Int {
        return delegate.getMaxDuration()
    }

    override fun isEnabled(): Boolean {
        return delegate.isEnabled()
    }

    override fun isSupported(): Boolean {
        return delegate.isSupported()
    }

    override fun isRecording(): Boolean {
        return delegate.isRecording()
    }

    override fun loadImage(imageView: ImageView) {
        return delegate.loadImage(imageView)
    }

    override fun isTabVisible(tabData: TabData): Boolean {
        return delegate.isTabVisible(tabData)
    }

    /**
     * Passes any object, including null, straight through to the delegate without inspecting it.
     */
    override fun onEvent(event: Any?) {
        delegate.onEvent(event)
    }

    override fun createTab(fragment: Fragment): StringCallback {
        return delegate.createTab(fragment)
    }

    override fun getRepository(): AISalesAssistantRepository {
        return delegate.getRepository()
    }

    /** The same repository, read as a property by the screens. */
    val repository: AISalesAssistantRepository
        @JvmName("repository") get() = getRepository()

    override fun inflateInto(layout: ViewGroup?) {
        return delegate.inflateInto(layout)
    }

    override fun startService(service: CommonForegroundService) {
        delegate.startService(service)
    }

    override fun createPresenter(param: PracticeUploadRequest): ServiceTask {
        return delegate.createPresenter(param)
    }

    /**
     * Suspends in the caller's coroutine until the delegate finishes; this object chooses no
     * dispatcher of its own.
     */
    override suspend fun uploadRecordFile(file: File): Result<FileUploadResult> {
        return delegate.uploadRecordFile(file)
    }

    override fun setTextViewsClickListener(
        vararg textViews: TextView,
        onClickListener: View.OnClickListener?
    ) {
        // The spread operator turns the received array back into varargs. onClickListener has to
        // be named because it comes after the vararg parameter.
        return delegate.setTextViewsClickListener(*textViews, onClickListener = onClickListener)
    }

    override fun showFilterPopup(
        anchor: View,
        item: AISalesAssistantQaFilerItemData,
        items: List<BottomSheetItem>?,
        onSelectFilter: (List<BottomSheetItem>) -> Unit
    ) {
        delegate.showFilterPopup(anchor, item, items, onSelectFilter)
    }

    override fun requestRecordPermission(
        activity: Activity,
        onPermissionGranted: () -> Unit
    ) {
        delegate.requestRecordPermission(activity, onPermissionGranted)
    }

    override fun requestPermissions(
        activity: Activity,
        onPermissionGranted: () -> Unit
    ) {
        delegate.requestPermissions(activity, onPermissionGranted)
    }
}
