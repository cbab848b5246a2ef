package visit

import android.content.Context
import androidx.lifecycle.e0_2
import com.ch999.lib.visit.model.AddLabelData
import com.ch999.lib.visit.model.VisitClueData
import com.ch999.lib.visit.model.VisitClueDetailData
import com.ch999.lib.visit.model.VisitDrawerData
import com.ch999.lib.visit.model.VisitScreenshotData
import com.ch999.lib.visit.model.VisitSpeechData
import com.ch999.lib.visit.model.VisitTabData
import com.ch999.upload.library.FileUploader
import s6.e_2

/**
 * Each call delivers its outcome to the callback wrapped in a Result, so failures arrive there
 * rather than as a return value.
 */
interface VisitService {

    fun loadTabs(type: Int, callback: e0_2<Result<VisitTabData>>)

    fun loadClues(body: e_2, callback: e0_2<Result<VisitClueData>>)

    fun submitVisit(body: e_2, callback: e0_2<Result<Any?>>)

    fun cancelVisit(body: e_2, callback: e0_2<Result<Any?>>)

    fun saveVisitRecord(body: e_2, callback: e0_2<Result<Any?>>)

    fun loadClueDetail(id: String, callback: e0_2<Result<VisitClueDetailData>>)

    fun loadSpeech(id: String, callback: e0_2<Result<VisitSpeechData>>)

    fun addLabel(callback: e0_2<Result<AddLabelData>>)

    fun fetchDrawerData(type: Int, callback: e0_2<Result<VisitDrawerData>>)

    /**
     * Uploads report through the batch upload callback instead of a Result.
     */
    fun uploadScreenshots(
        context: Context,
        screenshots: List<VisitScreenshotData>,
        callback: FileUploader.BatchUploadCallback
    )
}
