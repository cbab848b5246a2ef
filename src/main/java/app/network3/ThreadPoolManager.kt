/*
 * Hands out one shared PoolHolder under a class lock, replacing it once its executor reports
 * shutdown. PoolHolder creates its ThreadPoolExecutor lazily, on the first execute or isShutdown
 * call, and ignores null tasks.
 */
package app.network3

import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object ThreadPoolManager {
    private var pool: PoolHolder? = null

    fun obtainPool(): PoolHolder {
        synchronized(ThreadPoolManager::class.java) {
            if (pool == null || pool!!.isShutdown()) {
                pool = PoolHolder(3, 5, 5L)
            }
        }
        return pool!!
    }

    class PoolHolder(
        private val corePoolSize: Int,
        private val maximumPoolSize: Int,
        private val keepAliveTime: Long
    ) {

        /**
         * The queue is unbounded, so tasks queue once the three core threads are busy, and the
         * pool never grows toward five. The keep-alive is read as 5 microseconds and applies only
         * to threads beyond the core.
         */
        private val executor: ThreadPoolExecutor by lazy {
            ThreadPoolExecutor(
                corePoolSize,
                maximumPoolSize,
                keepAliveTime,
                TimeUnit.MICROSECONDS,
                LinkedBlockingQueue(),
                Executors.defaultThreadFactory()
            )
        }

        fun execute(runnable: Runnable?) {
            if (runnable != null) executor.execute(runnable)
        }

        fun isShutdown(): Boolean {
            return executor.isShutdown
        }
    }

}
