/*
 * Result wrapper passed from ViewModels to views: a success flag, an optional payload, a message,
 * an extra string, an id and an optional exception. The companion factories fill the fields they
 * don't take with defaults: null data and exception, empty strings and id 0. toastErrorMsg turns a
 * failed result into a toast.
 */
package com.ch999.soldalin.base.viewmodel

import android.content.Context
import android.text.TextUtils
import com.ch999.commonUI.CustomMsgDialog

class BaseObserverData<T> {
    var data: T?
    var isSucc: Boolean
    var msg: String
    var extra: String
    var id: Int = 0
    var e: Exception?

    constructor(data : T?, succ: Boolean, msg: String, extra: String, id: Int, e: Exception?) {
        this.data = data
        this.isSucc = succ
        this.msg = msg
        this.extra = extra
        this.id = id
        this.e = e
    }

    companion object {
        fun <O> obtainSuccData(data: O, msg: String, extra: String, id: Int): BaseObserverData<O> {
            return BaseObserverData(data, true, msg, extra, id, null)
        }

        /**
         * Failure built from an exception keeps msg empty, so toastErrorMsg falls back to the
         * exception's message.
         */
        fun <O> obtainFailData(e: Exception?): BaseObserverData<O> {
            return BaseObserverData(null, false, "", "", 0, e)
        }

        fun <O> obtainFailData(msg: String): BaseObserverData<O> {
            return BaseObserverData(null, false, msg, "", 0, null)
        }

        fun <O> obtainFailData(msg:String, id: Int): BaseObserverData<O> {
            return BaseObserverData(null, false, msg, "", id, null)
        }

        fun <O> obtainSuccData(data: O): BaseObserverData<O> {
            return BaseObserverData(data, true, "", "", 0, null)
        }

        fun <O> obtainSuccData(data: O, msg: String): BaseObserverData<O> {
            return BaseObserverData(data, true, msg, "", 0, null)
        }
    }

    /**
     * Prefers msg and falls back to the exception message; TextUtils.isEmpty treats null and ""
     * alike. For example, obtainFailData(IOException("timeout")) toasts "timeout", while a failure
     * with neither a message nor an exception shows nothing.
     */
    fun toastErrorMsg(context: Context?) {
        var msg: String? = msg
        if (TextUtils.isEmpty(msg)) {
            msg = if (e != null) e!!.message else null
        }
        if (!TextUtils.isEmpty(msg)) {
            CustomMsgDialog.showToastDilaog(context, msg)
        }
    }

}
