/*
 * Loads contact data for one department, filtered by a search key, and hands the result to
 * ContactsNextActivity. getContactData builds a JSON body from departId and key and sends it
 * through ContactControl. It then publishes success or failure into a private LiveData, which
 * observeLiveData forwards to setContactData. initViewModel must run before getContactData,
 * because the request reads the stored context with a non-null assertion.
 */
package com.soldalin.contact.viewmodel

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.ch999.soldalin.base.bean.ContactDataBean
import com.ch999.soldalin.base.request.ResultCallback
import com.ch999.soldalin.base.viewmodel.BaseObserverData
import com.ch999.soldalin.base.viewmodel.BaseViewModel
import com.soldalin.contact.activity.ContactsNextActivity
import com.soldalin.contact.control.ContactControl
import callback2.JsonParser

import okhttp3.Call

import org.json.JSONObject

class ContactNextViewModel : BaseViewModel<ContactsNextActivity>() {

    /**
     * Set only by initViewModel and reused for every later request and callback.
     */
    private var mContext: Context? = null
    private val mControl = ContactControl()

    private val mContactData = MutableLiveData<BaseObserverData<ContactDataBean>>()

    override fun observeLiveData() {
        mViewInstance?.let {
            mContactData.observe(it as LifecycleOwner, object : Observer<BaseObserverData<ContactDataBean>>{
                override fun onChanged(result: BaseObserverData<ContactDataBean>) {
                    mViewInstance?.setContactData(result)
                }
            })
        }
    }

    fun initViewModel(context: Context) {
        mContext = context
    }

    fun getContactData(departId: String?, key: String) {
        mControl.getContactData(mContext!!, JSONObject().apply {
            // org.json's put removes the key when the value is null, so a null departId leaves the
            // field out of the body.
            put("departId", departId)
            put("key", key)
        }.toString(), object : ResultCallback<ContactDataBean>(mContext, JsonParser()) {
            override fun onSucc(
                response: Any,
                extra: String?,
                extraMsg: String?,
                id: Int
            ) {
                mContactData.value = BaseObserverData.obtainSuccData(response as ContactDataBean)
            }

            // An exception without a message posts nothing, so the view is not told of that
            // failure.
            override fun onError(call: Call, e: Exception, id: Int) {
                e.message?.let {
                    mContactData.value = BaseObserverData.obtainFailData(it)
                }
            }
        })
    }
}
