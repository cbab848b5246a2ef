package com.ch999.xpush.presenter

import android.content.Context
import callback2.JsonParser
import com.ch999.xpush.request.PushReportBean
import com.ch999.xpush.request.PushReportControl
import com.ch999.xpush.request.ResultCallBack
import okhttp3.Call

/**
 * Tells the push gateway which alias and tags this device has: adding (2002, 2005) registers,
 * deleting (2003, 2006) unregisters.
 */
class PushReportPresenter {
    private val control = PushReportControl()

    fun reportTags(context: Context, tags: String, type: Int) = report(context, type, tags)

    fun reportAlias(context: Context, alias: String, type: Int) = report(context, type, alias)

    private fun report(context: Context, type: Int, value: String) {
        val beans = listOf(PushReportBean(type, value))
        val callback = object : ResultCallBack<String>(JsonParser()) {
            override fun onSucc(response: Any?, extra: String?, extraMsg: String?, id: Int) {}

            override fun onError(call: Call, e: Exception, id: Int) {}
        }
        if (type == 2003 || type == 2006) {
            control.unregisterPush(context, beans, callback)
        } else {
            control.registerPush(context, beans, callback)
        }
    }
}
