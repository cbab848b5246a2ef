/*
 * Drives the personal-center screen: it loads user-center data and uncached home data, and
 * compresses and uploads a picked image that then becomes either the profile background or the
 * avatar. Each request reports through a ResultCallback whose onSucc or onError posts a
 * BaseObserverData into one of four LiveData fields, and observeLiveData routes each field to a
 * matching handler on the attached MyFragment. Background and avatar share one chain: compress,
 * upload the file, parse the returned file record, then submit it to the endpoint chosen by
 * chosePicType. initModel must run before any request, since every request reads mContext with !!.
 */
package com.ch999.soldalin.user.viewmodel

import android.content.Context
import android.net.Uri

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.alibaba.fastjson.JSONObject
import com.ch999.soldalin.base.bean.FileServiceData
import com.ch999.soldalin.base.bean.HomeNoCacheData
import com.ch999.soldalin.base.control.BaseControl
import com.ch999.soldalin.base.request.ResultCallback
import com.ch999.soldalin.base.viewmodel.BaseObserverData
import com.ch999.soldalin.base.viewmodel.BaseViewModel
import com.ch999.soldalin.user.bean.UserCenterBean
import com.ch999.soldalin.user.control.UserControl
import com.ch999.soldalin.user.view.fragment.MyFragment
import com.google.gson.Gson
import callback2.JsonParser

import imagecompressutil.example.com.lubancompresslib.CompressUtil
import imagecompressutil.example.com.lubancompresslib.ProcessListener

import okhttp3.Call

class MyViewModel : BaseViewModel<MyFragment>(){

    /**
     * Stays null until initModel sets it.
     */
    private var mContext: Context? = null
    /**
     * Carries the personal-center outcome to handleResult.
     */
    private var result = MutableLiveData<BaseObserverData<UserCenterBean>>()
    /**
     * Written by both the file-upload step and the submit step of a background change, so either
     * step's outcome reaches the same observer.
     */
    internal var uploadBgResult = MutableLiveData<BaseObserverData<String>>()
    /**
     * Same two-step role as uploadBgResult, but for an avatar change.
     */
    internal var uploadAvatarResult = MutableLiveData<BaseObserverData<String>>()
    private var updateResult = MutableLiveData<BaseObserverData<HomeNoCacheData>>()

    /**
     * Uses the attached view as lifecycle owner, so values are delivered only while it is active
     * and observers are dropped when it is destroyed. Nothing is registered if mViewInstance is
     * null.
     */
    override fun observeLiveData() {
        mViewInstance?.apply {
            result.observe(this as LifecycleOwner, object :
                Observer<BaseObserverData<UserCenterBean>> {
                override fun onChanged(result: BaseObserverData<UserCenterBean>) {
                    mViewInstance?.handleResult(result)
                }

            })
            // Background and avatar outcomes both go to handleUploadResult.
            uploadBgResult.observe(this as LifecycleOwner,
                object : Observer<BaseObserverData<String>> {
                    override fun onChanged(result: BaseObserverData<String>) {
                        mViewInstance?.handleUploadResult(result)
                    }
                })
            uploadAvatarResult.observe(this as LifecycleOwner,
                object : Observer<BaseObserverData<String>> {
                    override fun onChanged(result: BaseObserverData<String>) {
                        mViewInstance?.handleUploadResult(result)
                    }
                })
            updateResult.observe(this as LifecycleOwner,
                object : Observer<BaseObserverData<HomeNoCacheData>> {
                    override fun onChanged(result: BaseObserverData<HomeNoCacheData>) {
                        mViewInstance?.handleUpdateResult(result)
                    }

                })
        }
    }

    fun initModel(context: Context){
        mContext = context
    }

    fun getPersonalCenterData(){
        UserControl.personalCenter(mContext!!,object :
            ResultCallback<UserCenterBean>(mContext, JsonParser()) {

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                // The response is cast to UserCenterBean, so a different parsed type would throw
                // inside the callback.
                result.value = BaseObserverData.obtainSuccData(response as UserCenterBean)
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                // An exception with a null message posts its string form instead, so observers are
                // always notified of the failure.
                result.value = BaseObserverData.obtainFailData(e.message ?: e.toString())
            }

        })
    }

    /**
     * chosePicType 0 targets the background and any other value targets the avatar. If compression
     * reports an error, the original uri is uploaded instead, so a failed compression still leads
     * to an upload.
     */
    fun compressAndUploadBgImg(uri: Uri,needCompress: Boolean,chosePicType: Int){
        CompressUtil(mContext!!)
            .withUri(uri)
            .needCompress(needCompress)
            .setProcessListener(object : ProcessListener {
                override fun success(list: List<Uri>) {

                }

                // Single-image success: the compressed uri replaces the original for the upload.
                override fun success(newUri: Uri) {
                    uploadBackgroundImg(newUri,chosePicType)
                }

                override fun error(s: String) {
                    uploadBackgroundImg(uri,chosePicType)
                }

            })
            .excute()
    }

    /**
     * Uploads the raw file, then parses the response string with Gson into FileServiceData and
     * passes it to the next step. For example, chosePicType 0 calls submitBackgroundImg and 1
     * calls changeAvatar.
     */
    fun uploadBackgroundImg(uri: Uri,chosePicType: Int){
        BaseControl.uploadFile(mContext!!,uri,object :
            ResultCallback<String>(mContext, JsonParser()) {

            override fun onSucc(o: Any, s: String?, s1: String?, i: Int) {
                val response = o as String
                val file = Gson().fromJson(response, FileServiceData::class.java)
                // If Gson yields null, neither follow-up runs and no LiveData is updated.
                file?.apply {
                    if (chosePicType == 0){
                        submitBackgroundImg(file)
                    }else{
                        changeAvatar(file)
                    }
                }

            }

            // The failure is posted to the LiveData of the intended target, so the screen learns
            // of it on the same channel as the later submit step.
            override fun onError(call: Call, e: Exception, i: Int) {
                e.message?.apply {
                    if (chosePicType == 0){
                        uploadBgResult.value = BaseObserverData.obtainFailData(this)
                    }else {
                        uploadAvatarResult.value = BaseObserverData.obtainFailData(this)
                    }
                }
            }

        })
    }

    /**
     * Sends the uploaded file's fid and fileName as a JSON body that registers it as the
     * background.
     */
    internal fun submitBackgroundImg(file: FileServiceData){
        val params = JSONObject().apply {
            put("fid",file.fid)
            put("fileName",file.fileName)
        }
        BaseControl.uploadUserBg(mContext!!,params.toJSONString(),object :
            ResultCallback<String>(mContext, JsonParser()) {

            override fun onSucc(response: Any, s: String?, msg: String?, id: Int) {
                // On success the server message, not the response body, becomes the posted data.
                uploadBgResult.value = BaseObserverData.obtainSuccData(msg!!)
            }

            override fun onError(call: Call, e: Exception, i: Int) {
                e.message?.apply {
                    uploadBgResult.value = BaseObserverData.obtainFailData(this)
                }
            }

        })
    }

    /**
     * Mirrors submitBackgroundImg with the same fid and fileName body, but calls the avatar
     * endpoint and posts to uploadAvatarResult.
     */
    internal fun changeAvatar(file: FileServiceData){
        val params = JSONObject().apply {
            put("fid",file.fid)
            put("fileName",file.fileName)
        }
        UserControl.changeAvatar(mContext!!,params.toJSONString(),object :
            ResultCallback<String>(mContext, JsonParser()) {

            override fun onSucc(response: Any, s: String?, msg: String?, id: Int) {
                uploadAvatarResult.value = BaseObserverData.obtainSuccData(msg!!)
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                e.message?.apply {
                    uploadAvatarResult.value = BaseObserverData.obtainFailData(this)
                }
            }

        })
    }

    /**
     * Fetches HomeNoCacheData and posts it to updateResult, which observeLiveData routes to
     * handleUpdateResult.
     */
    fun getNoCacheData(){
        UserControl.getNoCacheData(mContext!!,object :
            ResultCallback<HomeNoCacheData>(mContext, JsonParser()) {

            override fun onSucc(response: Any, s: String?, msg: String?, id: Int) {
                updateResult.value = BaseObserverData.obtainSuccData(response as HomeNoCacheData)
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                e.message?.apply {
                    updateResult.value = BaseObserverData.obtainFailData(this)
                }
            }

        })
    }
}
