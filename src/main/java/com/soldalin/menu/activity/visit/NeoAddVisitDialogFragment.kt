/*
 * Adapts the add-visit dialog to this app by supplying VisitRepository as the service and routing
 * screenshot picking and previewing through the app's own media tools. A screenshot request passes
 * through AppUtils.requestMediaPicker, then MediaPicker2.handleMedia and toUploadBeans, and ends
 * in the caller's callback as a list of VisitScreenshotData. The dialog is set to one screenshot,
 * single-attachment mode and a mandatory remark.
 */
package com.soldalin.menu.activity.visit

import android.net.Uri
import android.os.Bundle
import app.api.VisitRepository
import com.ch999.View.ImageGalleryActivity
import com.ch999.soldalin.base.bean.AdjunctUploadFileBean
import com.ch999.lib.visit.model.VisitScreenshotData
import com.ch999.lib.visit.view.dialog.AddVisitDialogFragment
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import app.util4.AppUtils
import app.util4.MediaPicker2
import visit.VisitService

/**
 * AddVisitDialogFragment 的 neo-app 适配子类
 *
 * 覆写需要对接原 app 工具类的方法：
 * - uploadScreenshots → AppUtils.requestMediaPicker → MediaPicker2 → VisitScreenshotData
 * - getViewModelFactory → VisitRepository
 */
class NeoAddVisitDialogFragment : AddVisitDialogFragment() {

    companion object {
        /**
         * Stores the task id under the "taskId" key in the arguments bundle, which Android keeps
         * when it recreates the fragment.
         */
        fun newInstance(taskId: Int): NeoAddVisitDialogFragment {
            val fragment = NeoAddVisitDialogFragment()
            val args = Bundle()
            args.putInt("taskId", taskId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getViewModelFactory(): VisitService {
        return VisitRepository()
    }

    override fun uploadScreenshots(
        requestCode: Int,
        multiple: Boolean,
        callback: (List<VisitScreenshotData>) -> Unit
    ) {
        AppUtils.requestMediaPicker(activity, null, requestCode, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: MutableList<LocalMedia>?) {
                // A null result ends the flow without calling the callback, the same outcome as a
                // cancel.
                if (result == null) return
                // The fragment may be detached by the time the picker returns; with no activity,
                // handleMedia cannot run, so the flow stops here.
                val act = activity ?: return
                MediaPicker2.handleMedia<Uri>(act, result) { uploads ->
                    val uploadBeans = MediaPicker2.toUploadBeans(uploads, result)

                    val screenshotDataList = ArrayList<VisitScreenshotData>()
                    // The index pairs each upload bean with the Uri at the same position in
                    // uploads; getOrNull leaves fileUri null when uploads is shorter, e.g. two
                    // beans and one Uri give the second entry a null Uri.
                    uploadBeans.forEachIndexed { index: Int, bean: AdjunctUploadFileBean ->
                        screenshotDataList.add(
                            VisitScreenshotData(
                                fileName = bean.fileName,
                                filePath = bean.filePath,
                                fileUri = uploads.getOrNull(index),
                                type = 2
                            )
                        )
                    }
                    // The callback only ever receives a non-empty list; an empty conversion result
                    // is dropped silently.
                    if (screenshotDataList.isNotEmpty()) {
                        callback(screenshotDataList)
                    }
                }
            }

            // Cancelling leaves the callback uncalled, so the dialog keeps its current
            // screenshots.
            override fun onCancel() {
                // no-op
            }
        })
    }

    /**
     * Together with isMultipleAttachment returning false, this limits the dialog to one
     * screenshot.
     */
    override fun getMaxScreenshotCount(): Int = 1

    override fun isMultipleAttachment(): Boolean = false

    override fun previewScreenshots(pathList: List<Uri>, position: Int) {
        // The Uris are turned into strings because launchSimple takes an ArrayList of String;
        // position picks the image shown first.
        val uriList = ArrayList<String>(pathList.map { it.toString() })
        ImageGalleryActivity.launchSimple(
            activity,
            uriList,
            0,
            position,
            null
        )
    }

    /**
     * The remark field must be filled before the visit can be submitted.
     */
    override fun isRemarkRequired(): Boolean = true
}
