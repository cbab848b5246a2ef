/*
 * Runs tasks either on a private background HandlerThread or on the main thread. Each instance
 * lazily creates its own thread and handlers on first use, so separate instances never share a
 * worker thread. quit stops that thread's looper, after which posts to the worker handler are not
 * delivered.
 */
package app.mqtt2

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

/**
 * 线程控制器
 */
class ThreadExecutor {

    /**
     * 子工作线程
     */
    private val backgroundThread by lazy {
        // Created and started on first use; calling quit first also starts the thread, then stops
        // it.
        HandlerThread("ThreadExecutor").apply {
            start()
        }
    }

    /**
     * 子线程Handler
     */
    private val workerHandler by lazy {
        Handler(backgroundThread.looper)
    }

    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    fun quit() {
        backgroundThread.quit()
    }

    fun execute(task: () -> Unit) {
        executeWithDelay(task, 0)
    }

    fun executeWithDelay(task: () -> Unit, delayMillis: Long) {
        // With a delay of zero the task is queued to run at once; otherwise it is queued to run
        // after delayMillis.
        if (delayMillis == 0L) {
            workerHandler.post {
                task.invoke()
            }
        } else {
            workerHandler.postDelayed(
                {
                    task.invoke()
                }, delayMillis
            )
        }
    }

    fun runOnMainThread(task: () -> Unit) {
        runOnMainThreadWithDelay(task, 0)
    }

    fun runOnMainThreadWithDelay(task: () -> Unit, delayMillis: Long) {
        if (delayMillis == 0L) {
            // With no delay, a caller already on the main thread runs the task immediately and
            // before returning; from any other thread it is queued.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                task.invoke()
            } else {
                mainHandler.post {
                    task.invoke()
                }
            }
        } else {
            // Delayed tasks are always queued, even when called from the main thread.
            mainHandler.postDelayed(
                {
                    task.invoke()
                }, delayMillis
            )
        }
    }


}
