/*
 * Backs the add-visit screen with three actions: submit a visit, fetch label data, and upload
 * screenshots. Each action reports into its own LiveData for the UI to observe. Submit and label
 * calls hand their LiveData straight to VisitService. The screenshot upload instead wraps a batch
 * callback and converts its outcome into a Result.
 */
package com.ch999.lib.visit.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.ch999.lib.visit.model.AddLabelData
import com.ch999.lib.visit.model.VisitScreenshotData
import com.ch999.upload.library.FileUploadResult
import com.ch999.upload.library.FileUploader
import com.alibaba.fastjson.JSONObject as JsonObject
import visit.VisitService

@Suppress("UNCHECKED_CAST")
class AddVisitViewModel(repository: VisitService): BaseVisitViewModel<VisitService>(repository) {

    val mLabelInfoResult = MutableLiveData<Result<AddLabelData>>()
    val mAddResult = MutableLiveData<Result<Any>>()
    val mScreenshotResult = MutableLiveData<Result<List<FileUploadResult>>>()


    fun addVisitInfo(jsonObj: JsonObject){
        repository.submitVisit(jsonObj, mAddResult)
    }

    /**
     * 获取添加回访记录标签结果
     */
    fun getLabelInfo(){
        repository.addLabel(mLabelInfoResult)
    }

    /**
     * 上传截图
     */
    fun uploadScreenshot(context: Context?, list: List<VisitScreenshotData>?){
        // A null context, or a null or empty list, returns without posting, so mScreenshotResult
        // gets no value and its observers see nothing.
        if(context == null){
            return
        }

        if(list.isNullOrEmpty()){
            return
        }

        repository.uploadScreenshots(context, list, object : FileUploader.BatchUploadCallback{
            override fun uploadBatchFail(errorMsg: String) {
                // The error text is wrapped in a Throwable so observers read it through Result,
                // like the other fields.
                mScreenshotResult.postValue(Result.failure(Throwable(errorMsg)))
            }

            override fun uploadBatchSuccess(uploadResults: List<FileUploadResult>) {
                mScreenshotResult.postValue(Result.success(uploadResults))
            }

        })
    }
}
