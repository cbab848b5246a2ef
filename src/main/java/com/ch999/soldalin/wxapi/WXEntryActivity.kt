/*
 * Receives WeChat SDK callbacks. Every incoming intent, from onCreate or onNewIntent, goes to the
 * IWXAPI's handleIntent with this activity as the event handler. Any response is passed to
 * AppLogger.handleResp, and then the activity closes; requests are ignored.
 */
package com.ch999.soldalin.wxapi

import errors.ErrorReporter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import app.ui2.AppLogger

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    lateinit var wxApi: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi = AppLogger.getWxApi()
        try {
            wxApi.handleIntent(intent, this)
        } catch (e: Exception) {
            // A failure in handleIntent is reported rather than thrown, and the activity stays
            // open.
            ErrorReporter.reportError(e)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stores the new intent before handing it on, so getIntent matches the intent being
        // handled.
        setIntent(intent)
        try {
            wxApi.handleIntent(intent, this)
        } catch (e: Exception) {
            ErrorReporter.reportError(e)
        }
    }

    override fun onReq(baseReq: BaseReq?) {

    }

    override fun onResp(baseResp: BaseResp?) {
        AppLogger.handleResp(baseResp)
        // The activity closes as soon as a response has been passed on.
        finish()
    }
}
