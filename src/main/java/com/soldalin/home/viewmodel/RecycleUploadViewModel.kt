/*
 * Uploads local files, then records the returned file data against ext_params in a second request,
 * and reports only the final outcome to the RecycleUploadActivity. The calls are chained:
 * updateProductImgBatch starts from uploadfiles' success callback, and a failure in either step
 * ends the chain in uploadResult. Both steps use the attached view as their Context, so they throw
 * if no view is attached.
 */
package com.soldalin.home.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ch999.soldalin.base.bean.FileServiceData
import com.ch999.soldalin.base.request.ResultCallback
import com.ch999.soldalin.base.viewmodel.BaseObserverData
import com.ch999.soldalin.base.viewmodel.BaseViewModel
import com.soldalin.home.activity.RecycleUploadActivity
import com.soldalin.home.control.HomeControl
import callback2.JsonParser
import okhttp3.Call

class RecycleUploadViewModel : BaseViewModel<RecycleUploadActivity>() {

    private var uploadResult = MutableLiveData<BaseObserverData<String>>()

    override fun observeLiveData() {
        // mViewInstance!! throws if observeLiveData runs before a view is attached.
        uploadResult.observe(mViewInstance!! as LifecycleOwner, Observer { t ->
            mViewInstance?.uploadResult(t)
        })
    }

    fun uploadfiles(ext_params: String, files: List<String>) {
        // A successful upload posts nothing itself; it only starts the second request.
        HomeControl.uploadfiles(mViewInstance!! as Context, files,
            object : ResultCallback<List<FileServiceData>>(mViewInstance!! as Context,
                JsonParser()) {
                override fun onError(call: Call, e: Exception, id: Int) {
                    // Unlike the second step, an exception without a message still posts a
                    // failure, using e.toString().
                    uploadResult.value = BaseObserverData.obtainFailData(e.message ?: e.toString())
                }

                override fun onSucc(response: Any?, extra: String?, extraMsg: String?, id: Int) {
        // Generic types are erased, so this cast checks only that the response is a List; a wrong
        // element type shows up later, when an element is used.
        response as List<FileServiceData>
                    updateProductImgBatch(ext_params, response)
                }

            })
    }

    /**
     * Public, so it can also be called directly with file data that is already uploaded.
     */
    fun updateProductImgBatch(ext_params: String, fileList: List<FileServiceData>) {
        HomeControl.updateProductImgBatch(mViewInstance!! as Context, ext_params, fileList,
            object : ResultCallback<String>(mViewInstance!! as Context, JsonParser()) {
                override fun onError(call: Call, e: Exception, id: Int) {
                    // No failure is posted when the exception message is null.
                    e.message?.let {
                        uploadResult.value = BaseObserverData.obtainFailData(it)
                    }
                }

                override fun onSucc(response: Any?, extra: String?, extraMsg: String?, id: Int) {
        response as String
                    // If extraMsg is null, success data is still posted with an empty message.
                    uploadResult.value = BaseObserverData.obtainSuccData(response, extraMsg ?: "")
                }
            })
    }
}
