/*
 * Fetches notifications and marks messages read through MessageControl, and publishes each outcome
 * into one of three LiveData fields. Every request callback wraps its result as success or failure
 * data from BaseObserverData and sets it on the field for that call. observeLiveData forwards each
 * new value to the matching handler on the NotificationActivity returned by getMViewInstance. The
 * results of the list request, the single-message mark and the type-wide mark stay in separate
 * fields, so the view can tell them apart.
 */
package com.ch999.soldalin.message.viewmodel

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.ch999.soldalin.base.request.ResultCallback
import com.ch999.soldalin.base.viewmodel.BaseObserverData
import com.ch999.soldalin.base.viewmodel.BaseViewModel
import com.ch999.soldalin.message.activity.NotificationActivity
import com.ch999.soldalin.message.bean.MessageNotificationBean
import com.ch999.soldalin.message.control.MessageControl
import callback2.JsonParser

import okhttp3.Call

class NotificationViewModel : BaseViewModel<NotificationActivity>() {

    /**
     * Holds one controller for the life of the view model, and every request method goes through
     * it.
     */
    private val mControl = MessageControl()

    /**
     * Holds the latest list result. LiveData keeps it, so an observer added later still receives
     * the most recent value.
     */
    val notificationList = MutableLiveData<BaseObserverData<MessageNotificationBean>>()
    val readStatus = MutableLiveData<BaseObserverData<Any>>()
    val allReadResult = MutableLiveData<BaseObserverData<Any>>()

    override fun observeLiveData() {
        val mViewInstance = getMViewInstance()
        // When no view instance is set, no observers are registered and results are only stored in
        // the fields.
        if (mViewInstance != null) {
            // The view instance is cast to LifecycleOwner, so values reach the handler only while
            // that activity's lifecycle is active.
            notificationList.observe(mViewInstance as LifecycleOwner, Observer {
                mViewInstance.handlerNotificationList(it)
            })

            readStatus.observe(mViewInstance as LifecycleOwner, Observer {
                mViewInstance.handlerReadResult(it)
            })

            allReadResult.observe(mViewInstance as LifecycleOwner, Observer {
                mViewInstance.handlerAllReadResult(it)
            })
        }
    }

    fun getNotificationList(context: Context, type: Int, page: Int, pageSize: Int, status: Int) {
        mControl.getNotificationList(context, type, page, pageSize, status,
            object : ResultCallback<MessageNotificationBean>(context, JsonParser()) {
                override fun onError(call: Call, e: Exception, id: Int) {
                    // If the exception has no message, the let yields null and the field is set to
                    // null, so the handler gets null instead of a failure wrapper.
                    notificationList.value = e.message?.let { BaseObserverData.obtainFailData(it) }
                }

                override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                    // The cast relies on the callback being typed for MessageNotificationBean,
                    // with the parsed response passed in as Any.
                    notificationList.value = BaseObserverData.obtainSuccData(response as MessageNotificationBean)
                }
            })
    }

    /**
     * Marks one message, identified by msgId, and reports the outcome through readStatus.
     */
    fun massageReadMark(context: Context, msgId: String) {
        mControl.massageReadMark(context, msgId, object : ResultCallback<Any>(context, JsonParser()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                readStatus.value = e.message?.let { BaseObserverData.obtainFailData(it) }
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                readStatus.value = BaseObserverData.obtainSuccData(response)
            }
        })
    }

    /**
     * Reports through allReadResult rather than readStatus, so a mark covering a whole type does
     * not trigger the handler for single messages.
     */
    fun signMessageRead(context: Context, type: Int) {
        mControl.signMessageRead(context, type, object : ResultCallback<Any>(context, JsonParser()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                allReadResult.value = e.message?.let { BaseObserverData.obtainFailData(it) }
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                allReadResult.value = BaseObserverData.obtainSuccData(response)
            }
        })
    }
}
