/*
 * Declares the visit operations: tabs, clues, clue details, speech, labels, drawer data,
 * submitting, cancelling and saving visits, and uploading screenshots. Each operation returns
 * nothing and delivers its Result through a MutableLiveData the caller passes in. Request bodies
 * go in as fastjson JSONObject. Screenshot upload instead reports through a FileUploader batch
 * callback and needs a Context.
 */
package visit

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.ch999.lib.visit.model.AddLabelData
import com.ch999.lib.visit.model.VisitClueData
import com.ch999.lib.visit.model.VisitClueDetailData
import com.ch999.lib.visit.model.VisitDrawerData
import com.ch999.lib.visit.model.VisitScreenshotData
import com.ch999.lib.visit.model.VisitSpeechData
import com.ch999.lib.visit.model.VisitTabData
import com.ch999.upload.library.FileUploader
import com.alibaba.fastjson.JSONObject

interface VisitService {

    fun loadTabs(type: Int, callback: MutableLiveData<Result<VisitTabData>>)

    fun loadClues(body: JSONObject, callback: MutableLiveData<Result<VisitClueData>>)

    /**
     * Submit, cancel and save deliver Result<Any>, so callers get no typed payload and can rely
     * only on success or failure.
     */
    fun submitVisit(body: JSONObject, callback: MutableLiveData<Result<Any>>)

    fun cancelVisit(body: JSONObject, callback: MutableLiveData<Result<Any>>)

    fun saveVisitRecord(body: JSONObject, callback: MutableLiveData<Result<Any>>)

    fun loadClueDetail(id: String, callback: MutableLiveData<Result<VisitClueDetailData>>)

    fun loadSpeech(id: String, callback: MutableLiveData<Result<VisitSpeechData>>)

    fun addLabel(callback: MutableLiveData<Result<AddLabelData>>)

    fun fetchDrawerData(type: Int, callback: MutableLiveData<Result<VisitDrawerData>>)

    fun uploadScreenshots(
        context: Context,
        screenshots: List<VisitScreenshotData>,
        callback: FileUploader.BatchUploadCallback
    )
}
