/*
 * Backs the contact detail screen by fetching a contact's profile, replacing the profile
 * background image and saving edits to the email and work-key fields. Each outcome goes into one
 * of three LiveData streams, and observeLiveData forwards those streams to the activity's
 * handlers. A background change runs as a chain: optional compression, then a file upload, then a
 * second request that binds the uploaded file to the user. A failure at either request lands in
 * the same upload stream. Every callback posts a failure only when the exception carries a
 * message.
 */
package com.soldalin.contact.viewmodel

import android.content.Context
import android.net.Uri

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.alibaba.fastjson.JSONObject
import com.ch999.soldalin.base.bean.FileServiceData
import com.ch999.soldalin.base.control.BaseControl
import com.ch999.soldalin.base.database.UserDatabase
import com.ch999.soldalin.base.request.ResultCallback
import com.ch999.soldalin.base.viewmodel.BaseObserverData
import com.ch999.soldalin.base.viewmodel.BaseViewModel
import com.soldalin.contact.activity.ContactDetailActivity
import com.soldalin.contact.bean.ContactUserInfoBean
import com.soldalin.contact.control.ContactControl
import callback2.JsonParser

import imagecompressutil.example.com.lubancompresslib.CompressUtil
import imagecompressutil.example.com.lubancompresslib.ProcessListener

import com.google.gson.Gson

import okhttp3.Call

class ContactInfoViewModel : BaseViewModel<ContactDetailActivity>() {

    private val mControl = ContactControl()

    /**
     * Carries both network and cached profile results, each wrapped as success or failure data.
     */
    internal val mContactData = MutableLiveData<BaseObserverData<ContactUserInfoBean>>()

    /**
     * Receives failures from both the file upload and the binding request, but success only from
     * the binding step, where the payload is the stored file path.
     */
    internal var mUploadBgResult = MutableLiveData<BaseObserverData<String>>()

    /**
     * Shared by editEmail and editWorkKeys; on success it carries the edited item together with
     * the new text.
     */
    internal var mEditResult = MutableLiveData<BaseObserverData<ContactUserInfoBean.ItemsBeanX>>()

    /**
     * Registers observers only when a view is attached, with the activity as lifecycle owner, and
     * each observer reads mViewInstance again before forwarding so a detached view is skipped.
     */
    override fun observeLiveData() {
        mViewInstance?.let {
            mContactData.observe(
                it as LifecycleOwner,
                object : Observer<BaseObserverData<ContactUserInfoBean>> {
                    override fun onChanged(data: BaseObserverData<ContactUserInfoBean>) {
                        mViewInstance?.handleContactInfo(data)
                    }
                })

            mUploadBgResult.observe(it as LifecycleOwner,
                object : Observer<BaseObserverData<String>> {
                    override fun onChanged(data: BaseObserverData<String>) {
                        mViewInstance?.handleUploadResult(data)
                    }
                })

            mEditResult.observe(it as LifecycleOwner,
                object : Observer<BaseObserverData<ContactUserInfoBean.ItemsBeanX>> {
                    override fun onChanged(data: BaseObserverData<ContactUserInfoBean.ItemsBeanX>) {
                        mViewInstance?.handleEditResult(data)
                    }
                })
        }
    }

    /**
     * True when the given id equals the id of the user stored locally for this context.
     */
    fun checkOneself(context: Context, ch999_id: String?) : Boolean {
        return UserDatabase.getUser(context).userId == ch999_id
    }

    fun getContactDetail(context: Context, ch999_id: String?) {
        mControl.getContactDetail(context, ch999_id, object : ResultCallback<ContactUserInfoBean>(
            context, JsonParser()
        ) {
            override fun onSucc(
                response: Any, extra: String?, extraMsg:
                String?, id: Int
            ) {
                mContactData.value = BaseObserverData.obtainSuccData(response as ContactUserInfoBean)
            }

            // With a null message nothing is posted, so the view gets no failure callback for this
            // request.
            override fun onError(call: Call, e: Exception, id: Int) {
                e.message?.let {
                    mContactData.value = BaseObserverData.obtainFailData(it)
                }
            }

            // Cached responses are wrapped exactly like fresh ones, so a cached profile reaches
            // handleContactInfo through the same success path.
            override fun onCache(response: Any?, id: Int) {
                mContactData.value = BaseObserverData.obtainSuccData(response as ContactUserInfoBean)
            }
        })
    }

    /**
     * 压缩完成后才上传
     */
    fun compressAndUploadBgImg(context: Context, uri: Uri, needCompress: Boolean) {
        CompressUtil(context)
            .withUri(uri)
            .needCompress(needCompress)
            .setProcessListener(object : ProcessListener{
                // Compression produced a new file, so that file is uploaded instead of the
                // original.
                override fun success(newUri: Uri) {
                    uploadBackgroundImg(context, newUri)
                }

                // If compression fails the original uri is uploaded, so a compression error never
                // stops the background change.
                override fun error(msg: String) {
                    uploadBackgroundImg(context, uri)
                }

                override fun success(resultList: MutableList<out Uri>) {

                }
            })
            .excute()
    }

    fun uploadBackgroundImg(context: Context, uri: Uri) {
        BaseControl.uploadFile(context, uri, object : ResultCallback<String>(
            context, JsonParser()
        ) {
            override fun onSucc(
                response: Any, extra: String?, extraMsg:
                String?, id: Int
            ) {
                // The upload response is a JSON string describing the stored file, and its fid and
                // fileName are needed for the binding request that follows.
                val file = Gson().fromJson(response as String?, FileServiceData::class.java)
                submitBackgroundImg(context, file)
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                e.message?.let {
                    mUploadBgResult.value = BaseObserverData.obtainFailData(it)
                }
            }
        })
    }

    /**
     * Second step of the background change: the file path is published as success only after this
     * request succeeds, and a failure here goes to the same stream as an upload failure.
     */
    internal fun submitBackgroundImg(context: Context, file: FileServiceData) {
        BaseControl.uploadUserBg(context, JSONObject().apply {
            put("fid", file.fid)
            put("fileName", file.fileName)
        }.toJSONString(), object : ResultCallback<String>(
            context, JsonParser()) {
            override fun onSucc(
                response: Any, extra: String?, extraMsg:
                String?, id: Int
            ) {
                mUploadBgResult.value = BaseObserverData.obtainSuccData(file.filePath as String, extraMsg!!)
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                e.message?.let {
                    mUploadBgResult.value = BaseObserverData.obtainFailData(it)
                }
            }
        })
    }

    fun editEmail(context: Context, email: String, itemsBeanX: ContactUserInfoBean.ItemsBeanX) {
        mControl.editEmail(context, email, object : ResultCallback<String>(
            context, JsonParser()) {
            override fun onSucc(
                response: Any, extra: String?, extraMsg:
                String?, id: Int
            ) {
                // The success payload is the item passed in plus the submitted email, not anything
                // read from the response.
                mEditResult.value = BaseObserverData.obtainSuccData(itemsBeanX, email)
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                e.message?.let {
                    mEditResult.value = BaseObserverData.obtainFailData(it)
                }
            }
        })
    }

    fun editWorkKeys(
        context: Context, workKeys: String,
        itemsBeanX: ContactUserInfoBean.ItemsBeanX
    ) {
        mControl.editWorkKeys(context, workKeys, object : ResultCallback<String>(
            context, JsonParser()) {
            override fun onSucc(
                response: Any, extra: String?, extraMsg:
                String?, id: Int
            ) {
                // Same pattern as editEmail, with the submitted work keys as the second success
                // value.
                mEditResult.value = BaseObserverData.obtainSuccData(itemsBeanX, workKeys)
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                e.message?.let {
                    mEditResult.value = BaseObserverData.obtainFailData(it)
                }
            }
        })
    }
}
