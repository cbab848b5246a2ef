/*
 * Ties GSYVideoManager playback to the activity lifecycle. When honorOnPauseOnResume is true,
 * playback pauses and resumes with the activity. Otherwise a receiver registered on resume pauses
 * playback only when the screen turns off, and it is unregistered on destroy. After onFinish, back
 * presses first let the player leave its full window, and maybeOnBackPressed runs only when that
 * does not happen. Destroy releases all videos and the small window.
 */
package com.ch999.lib.view.markdown.video

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.ch999.lib.helper.BaseLifecycleHelper
import com.shuyu.gsyvideoplayer.GSYVideoManager
import app.video3.SmallWindowManager

open class MarkdownVideoHelper(
    private val activity: AppCompatActivity,
    private val honorOnPauseOnResume: Boolean,
    private val maybeOnBackPressed: () -> Unit
) : BaseLifecycleHelper(activity) {

    private val lockScreenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if(intent?.action == "android.intent.action.SCREEN_OFF"){
                GSYVideoManager.onPause()
            }
        }
    }

    open fun handleBackPress() {
        // When backFromWindowFull returns true, the player has consumed this back press.
        if(!(isActivityLocked())) maybeOnBackPressed()
    }

    fun isActivityLocked(): Boolean = GSYVideoManager.backFromWindowFull(activity)

    override fun onFinish() {
        super.onFinish()
        // The callback is always enabled and bound to the activity's lifecycle, so the dispatcher
        // drops it when the activity is destroyed.
        activity.onBackPressedDispatcher.addCallback(
            activity,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackPress()
                }
            }
        )
    }

    override fun onDestroy(lifecycleOwner: LifecycleOwner) {
        super.onDestroy(lifecycleOwner)
        GSYVideoManager.releaseAllVideos()
        SmallWindowManager.release()
        if(!honorOnPauseOnResume) {
            // runCatching absorbs the failure that occurs when the activity is destroyed before
            // any resume registered the receiver.
            kotlin.runCatching {
                activity.unregisterReceiver(lockScreenReceiver)
            }
        }
    }

    override fun onPause(lifecycleOwner: LifecycleOwner) {
        super.onPause(lifecycleOwner)
        if(honorOnPauseOnResume){
            GSYVideoManager.onPause()
        }
    }

    override fun onResume(lifecycleOwner: LifecycleOwner) {
        super.onResume(lifecycleOwner)
        if(honorOnPauseOnResume){
            GSYVideoManager.onResume()
        } else activity.registerReceiver(lockScreenReceiver, IntentFilter("android.intent.action.SCREEN_OFF"))
    }

}
