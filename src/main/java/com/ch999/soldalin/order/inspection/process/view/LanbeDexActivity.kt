/*
 * Hosts LanbeDexFragment in the shared fragment container and registers itself on a bus so that a
 * Message2 with the matching code closes the screen. It logs how each redelivered intent compares
 * with the current one. Each time it comes to the front, it unbinds the floating window and, after
 * a short delay on the main thread, dismisses and hides it.
 */
package com.ch999.soldalin.order.inspection.process.view

import android.content.Intent
import android.os.Bundle
import app.bus.Message2
import com.ch999.soldalin.base.util.LifecycleBusProvider
import com.ch999.soldalin.base.vew.fragment.CommonFragmentActivity
import com.squareup.otto.Subscribe
import executor2.AppExecutor
import app.floatwindow.FloatWindow
import inspection.AppLogger
import log.report.LogReporter

class LanbeDexActivity : CommonFragmentActivity() {

    /**
     * Returns the fully qualified class name of LanbeDexFragment to the base activity.
     */
    override val fragmentClassName: String
        get() = LanbeDexFragment::class.java.name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this activity with the bus so that onPostEvent, marked @Subscribe, can receive
        // Message2 posts.
        LifecycleBusProvider(this).register()
    }

    override fun onNewIntent(intent: Intent) {
        // Both params are read before super.onNewIntent, so getIntent() still gives the current
        // intent; oldParam comes from it and newParam from the incoming one, and either may be
        // null.
        val oldParam = AppLogger.parseIntentParam(getIntent()?.extras)
        val newParam = AppLogger.parseIntentParam(intent?.extras)
        // Equal ids, including both null, count as the same record and are only logged.
        if(oldParam?.serviceRecordId == newParam?.serviceRecordId){
            AppLogger.log("LanbeDexActivity onNewIntent 调用，id 相同 $oldParam")
        }else if(newParam?.serviceRecordId == null && newParam?.productName == null){
            AppLogger.log("LanbeDexActivity onNewIntent 相关参数为 null，应该是点击验机中悬浮窗进入")
        }else{
            AppLogger.log("LanbeDexActivity onNewIntent 调用，id 不同 $oldParam $newParam")
            // A log report is sent only when the new intent names a different record.
            LogReporter.reportLog()
        }

        super.onNewIntent(intent)
    }

    /**
     * 退出当前 activity
     */
    @Subscribe
    fun onPostEvent(msg: Message2?){
        // Only code 40012 closes the screen; other codes and a null message do nothing.
        if(msg?.code == 40012){
            AppLogger.log("电子验机已作废，关闭 activity，${msg.tag}")
           finish()
            // Passing 0,0 turns off the closing transition animation.
            overridePendingTransition(0,0)
        }
    }

    override fun onResume() {
        super.onResume()
        FloatWindow.bindView(null)
        // The 100 ms delayed post dismisses and hides the window on the main thread after onResume
        // has returned.
        AppExecutor.postOnMain(100L) {
            FloatWindow.dismiss()
            FloatWindow.hideWindow()
        }
    }
}
