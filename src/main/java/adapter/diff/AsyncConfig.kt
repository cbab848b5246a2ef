/*
 * Holds the executors and the item callback that AsyncDiffer uses. When no background executor is
 * set, Builder supplies one fixed pool of two threads, created once and shared by every Builder.
 */
package adapter.diff

import androidx.recyclerview.widget.e_2
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class AsyncConfig<T>(

    /**
     * 指定执行 execute 的线程
     * 默认当前 UI 线程
     */
    val mainThreadExecutor: Executor?,

    /**
     * 指定线程池
     * 默认使用一个单例的线程池, 由这个 [AsyncConfig] 使用, 不会每次都会创建
     */
    private val backgroundThreadExecutor: Executor,

    val diffCallback: e_2.f_2<T>
) {

    val backgroundExecutor: Executor
        get() = backgroundThreadExecutor

    class Builder<T>(private val diffCallback: e_2.f_2<T>) {

        /**
         * If this stays null, AsyncDiffer falls back to its own executor, which posts to the main
         * Looper.
         */
        var mainThreadExecutor: Executor? = null
        var backgroundThreadExecutor: Executor? = null

        companion object {
            private val lock = Any()
            private var sharedExecutor: Executor? = null
        }

        fun build(): AsyncConfig<T> {

            if (backgroundThreadExecutor == null) {
                // The lock stops two first builds from each creating a pool, and later builds
                // reuse the same pool.
                synchronized(lock) {
                    if (sharedExecutor == null) {
                        sharedExecutor = Executors.newFixedThreadPool(2)
                    }
                }
                backgroundThreadExecutor = sharedExecutor
            }

            return AsyncConfig(
                mainThreadExecutor,
                backgroundThreadExecutor!!,
                diffCallback
            )
        }
    }
}
