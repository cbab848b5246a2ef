/*
 * Sends tasks either to the main thread or to one background HandlerThread. The companion's
 * main-looper Handler and the HandlerExecutor built on it are created lazily on first use. post
 * goes through the single AppExecutor instance. That instance starts its thread, and binds a
 * Handler to the thread's looper, only when the first background task arrives. Every later
 * background task shares that one queue.
 */
package executor2

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import java.util.concurrent.Executor

internal class AppExecutor {
    companion object {
        private val mainHandler = lazy {
            Handler(Looper.getMainLooper())
        }

        private val executor = lazy {
            // The executor wraps the main-thread handler, so commands given to getExecutor run on
            // the main thread, not on the background thread.
            HandlerExecutor(getHandler())
        }

        private var instance: AppExecutor? = null

        /**
         * Creates the instance on the first call and returns the same one afterwards, so every
         * post call lands on one background thread.
         */
        fun getInstance(): AppExecutor {
            var localInstance = instance
            if (localInstance == null) {
                localInstance = AppExecutor()
                instance = localInstance
            }
            return localInstance
        }

        fun getExecutor(): Executor {
            return executor.value
        }

        fun getHandler(): Handler {
            return mainHandler.value
        }

        // Runs the task on the shared background handler thread.
        fun post(delay: Long = 0L, task: () -> Unit) {
            getInstance().postTask(delay, task)
        }

        // Without a delay the task runs at once when already on the main thread.
        fun postOnMain(delay: Long = 0L, task: () -> Unit) {
            if (delay == 0L) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    task()
                } else {
                    // From any other thread, even a zero-delay task waits behind whatever is
                    // already queued on the main looper.
                    getHandler().post { task() }
                }
            } else {
                // A delayed task is always queued, even when the caller is already on the main
                // thread.
                getHandler().postDelayed({ task() }, delay)
            }
        }

    }

    private var handlerThread: HandlerThread? = null
    private var handler: Handler? = null

    val handlerThreadInternal: HandlerThread
        get() {
            var localHandlerThread = handlerThread
            if (localHandlerThread == null) {
                localHandlerThread = HandlerThread("AppExecutor.handlerThread")
                handlerThread = localHandlerThread
                // The thread must be started before handlerInternal reads its looper, since
                // HandlerThread returns no looper for a thread that is not alive.
                localHandlerThread.start()
            }
            return localHandlerThread
        }

    val handlerInternal: Handler
        get() {
            var localHandler = handler
            if (localHandler == null) {
                localHandler = Handler(handlerThreadInternal.looper)
                handler = localHandler
            }
            return localHandler
        }

    fun postTask(delay: Long, task: () -> Unit) {
        if (delay == 0L) {
            // Both branches wrap the task in a Runnable on the background handler, so tasks run
            // one at a time on that thread.
            handlerInternal.post { task() }
        } else {
            handlerInternal.postDelayed({ task() }, delay)
        }
    }
}
