/*
 * Counts started activities to tell when the whole app moves between foreground and background,
 * and passes each change to IMService and to ForegroundListener.listener. The lifecycle callbacks
 * registered in onCreate call enterForeground and enterBackground. The listener hears about the
 * foreground at once, but IMService hears only after a two-second timer. Going to the background
 * cancels that timer by disposing the shared foregroundObserver.
 */
package app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.ui2.AppLogger
import com.torvinor.im.IMService
import com.xiaomi.mipush.sdk.NotificationClickedActivity
import androidx.multidex.MultiDex
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

open class App : Application() {
    /**
     * Started activities, not counting NotificationClickedActivity; it goes from 0 to 1 on the
     * first start and back to 0 on the last stop.
     */
    var activityCount = 0

    private var foregroundObserver: ForegroundObserver? = null

    override fun onCreate() {
        super.onCreate()
        instance = this

        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                AppLogger.onActivityResumed(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                // no-op
            }

            override fun onActivityStopped(activity: Activity) {
                // Notification-click activities are skipped in both start and stop, so the counter
                // stays balanced.
                if (activity is NotificationClickedActivity) {
                    return
                }
                activityCount--
                if (activityCount == 0) {
                    enterBackground()
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // no-op
            }

            override fun onActivityStarted(activity: Activity) {
                if (activity is NotificationClickedActivity) {
                    return
                }
                // Checked before the increment, so only the 0 to 1 step calls enterForeground.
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
        // Runs before onCreate, so secondary dex files are loaded before any of their classes are
        // reached.
        MultiDex.install(base)
    }

    private fun enterBackground() {
        // Example: the app starts at 0 s and every activity stops at 1.5 s, so IMService gets
        // enterBackground but never the delayed enterForeground.
        foregroundObserver?.disposable?.dispose()
        foregroundObserver = null
        IMService.getInstance().enterBackground()
        ForegroundListener.listener?.onEnterBackground()
    }

    private fun enterForeground() {
        ForegroundListener.listener?.onEnterForeground()
        val observer = ForegroundObserver()
        foregroundObserver = observer
        // The timer emits once, 2000 ms later, on the main thread; onSubscribe keeps its
        // Disposable for enterBackground.
        Observable.timer(2000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    private class ForegroundObserver : Observer<Long> {
        var disposable: Disposable? = null

        override fun onSubscribe(s: Disposable) {
            disposable = s
        }

        override fun onNext(t: Long) {
            onTick(t)
        }

        override fun onError(e: Throwable) {
            disposable!!.dispose()
        }

        override fun onComplete() {
            disposable!!.dispose()
        }

        fun onTick(l: Long) {
            // Skips the IMService call when the subscription was disposed before this tick.
            if (disposable!!.isDisposed) {
                return
            }
            IMService.getInstance().enterForeground()
        }
    }

    companion object {
        private lateinit var instance: App

        fun requireInstance(): App = instance
    }
}
