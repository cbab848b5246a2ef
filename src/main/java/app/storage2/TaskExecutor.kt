/*
 * Chooses one TaskExecutor for the whole process. If android.os.Build can be loaded, execute posts
 * runnables to the main looper; otherwise it hands them to a thread pool.
 */
package app.storage2

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

open class TaskExecutor constructor() {
    companion object {
        @JvmStatic
        val instance: TaskExecutor = createInstance()

        // Use the main-thread executor when running on Android
        private fun createInstance(): TaskExecutor {
            try {
                Class.forName("android.os.Build")
                return MainThreadExecutor()
            } catch (ignored: ClassNotFoundException) {
            }
            return TaskExecutor()
        }
    }


    fun execute(runnable: Runnable) {
        // createExecutor runs on every call, so the base class builds a new cached thread pool
        // each time and the Android subclass builds a new Handler each time.
        val executor = createExecutor()
        executor.execute(runnable)
    }

    protected open fun createExecutor(): Executor {
        return Executors.newCachedThreadPool()
    }

    private class MainThreadExecutor : TaskExecutor() {

        private class HandlerExecutor : Executor {
            val handler: Handler

            init {
                handler = Handler(Looper.getMainLooper())
            }

            override fun execute(r: Runnable) {
                handler.post(r)
            }
        }

        override fun createExecutor(): Executor {
            return HandlerExecutor()
        }
    }
}
