/*
 * Publishes contact lookups to the bound fragment through LiveData. Call initViewModel first to
 * store the Context, because getContactData dereferences it with !! and passes it to the callback.
 * getContactData sends a JSON body through ContactControl. Each success or error is wrapped in a
 * BaseObserverData and set on mContactData. loadData registers the observer that forwards each
 * value to the view's setContactData.
 */
package com.soldalin.contact.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import app.ui4.LoadingDialog as MDProgressDialog
import com.ch999.soldalin.base.bean.ContactDataBean
import com.ch999.soldalin.base.request.ResultCallback
import com.ch999.soldalin.base.viewmodel.BaseObserverData
import app.common.mvvm.BaseViewModel
import com.soldalin.contact.control.ContactControl
import com.soldalin.contact.fragment.ContactFragment
import callback2.JsonParser

import okhttp3.Call

import org.json.JSONObject

class ContactViewModel: BaseViewModel<ContactFragment>() {

    private var mControl = ContactControl()

    private var mContext: Context? = null
    private var mProgressDialog: MDProgressDialog? = null

    /**
     * Holds both success and failure results, so the fragment reads one stream for both outcomes.
     */
    private val mContactData = MutableLiveData<BaseObserverData<ContactDataBean>>()

    override fun loadData() {
        view?.let {

            // The view is the lifecycle owner, so delivery follows the fragment's lifecycle; if
            // view is null here, no observer is registered.
            mContactData.observe(it, object : Observer<BaseObserverData<ContactDataBean>> {
                override fun onChanged(result: BaseObserverData<ContactDataBean>) {
                    view?.setContactData(result)
                }
            })
        }
    }

    fun initViewModel(context: Context) {
        mContext = context
        mProgressDialog = MDProgressDialog(mContext)
    }

    fun getContactData(departId: String?, key: String) {
        mControl.getContactData(mContext!!, JSONObject().apply {
            // With org.json, putting a null departId removes the key, so the body then carries
            // only key.
            this.put("departId", departId)
            this.put("key", key)
        }.toString(), object: ResultCallback<ContactDataBean>(mContext, JsonParser()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                // An error whose message is null posts its string form, so the observer still
                // hears of that failure.
                (e.message ?: e.toString()).let {
                    mContactData.value = BaseObserverData.obtainFailData(it)
                }
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                // The response is cast to ContactDataBean before it is wrapped.
                mContactData.value = BaseObserverData.obtainSuccData(response as ContactDataBean)
            }
        })
    }
}
