package app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.ui2.AppLogger
import com.torvinor.im.IMService
import com.xiaomi.mipush.sdk.NotificationClickedActivity
import java.util.concurrent.TimeUnit

open class App : Application() {
    /**
     * Number of started activities, not counting NotificationClickedActivity. Zero means the app
     * is in the background.
     */
    var activityCount = 0

    override fun onCreate() {
        super.onCreate()
        // Set first so requireInstance works from here on.
        instance = this

        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                AppLogger.onActivityResumed(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                // no-op
            }

            override fun onActivityStopped(activity: Activity) {
                // Skipped on both stop and start, so the count stays balanced for this activity.
                if (activity is NotificationClickedActivity) {
                    return
                }
                activityCount--
                if (activityCount == 0) {
                    enterBackground2()
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // no-op
            }

            override fun onActivityStarted(activity: Activity) {
                if (activity is NotificationClickedActivity) {
                    return
                }
                // Foreground is signalled on the 0 to 1 step, before the increment. Background is
                // signalled on the 1 to 0 step, after the decrement.
                if (activityCount == 0) {
                    enterForeground()
                }
                activityCount++
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                // no-op
            }

            override fun onActivityDestroyed(activity: Activity) {
                // no-op
            }
        })
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        q4.a_2.l(base)
    }

    /**
     * The IM service is moved to background before the listener is told.
     */
    private fun enterBackground2() {
        IMService.getInstance().enterBackground()
        ForegroundListener.listener?.onEnterBackground()
    }

    /**
     * The listener is told at once. IMService.enterForeground runs later, from
     * ForegroundObserver's tick, scheduled with a 2000 ms argument.
     */
    private fun enterForeground() {
        ForegroundListener.listener?.onEnterForeground()
        mb0.h_2.A(2000L, TimeUnit.MILLISECONDS)
            .q(ob0.b_2.c())
            .b(ForegroundObserver())
    }

    private class ForegroundObserver : mb0.l_2<Long> {
        var disposable: pb0.b_2? = null

        override fun d(s: pb0.b_2) {
            disposable = s
        }

        override fun a(t: Long) {
            onTick(t)
        }

        override fun onError(e: Throwable) {
            disposable!!.dispose()
        }

        override fun onComplete() {
            disposable!!.dispose()
        }

        fun onTick(l: Long) {
            if (disposable!!.b()) {
                return
            }
            IMService.getInstance().enterForeground()
        }
    }

    companion object {
        private lateinit var instance: App

        /**
         * Throws UninitializedPropertyAccessException if called before onCreate has run.
         */
        fun requireInstance(): App = instance
    }
}
