/*
 * Keeps a BaseQuickAdapter's data in step with submitted lists. Three cases are applied at once on
 * the calling thread: the same instance, null, and an empty adapter. Any other list goes to the
 * config's background executor, which runs e_2.b on a DiffCallback over the old and new lists. The
 * result is then posted back through the main-thread executor. A generation counter is bumped on
 * every submit, so only the newest result reaches the adapter. After every change, listeners get
 * the previous and current lists, and then the optional runnable runs.
 */
package adapter.diff

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.e_2
import androidx.recyclerview.widget.n_2
import np.BaseQuickAdapter
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

class AsyncDiffer<T>(
    private val adapter: BaseQuickAdapter<T, *>,
    private val config: AsyncConfig<T>
) {

    /**
     * Incremented by every submitList call. A DiffTask applies its result only if no newer submit
     * has happened since it started.
     */
    private var generation = 0

    private val listUpdateCallback: n_2 = AdapterListUpdateCallback(adapter)
    private val mainThreadExecutor: Executor = MainThreadExecutor()
    /**
     * Finished results are posted through this executor: the config's mainThreadExecutor when set,
     * otherwise the Handler on the main Looper.
     */
    private var backgroundExecutor: Executor = config.mainThreadExecutor ?: mainThreadExecutor

    private val listeners = CopyOnWriteArrayList<ListChangeListener<T>>()

    private fun applyDiffResult(list: MutableList<T>, diffResult: e_2.e_3, runnable: Runnable?) {
        val previousList = adapter.data
        // Data is swapped before diffResult.b gets the callback. This way
        // AdapterListUpdateCallback reads itemCount of the new list, for example 0 after
        // everything is removed.
        adapter.data = list
        diffResult.b(listUpdateCallback)
        notifyListeners(previousList, runnable)
    }

    private fun notifyListeners(previousList: MutableList<T>, runnable: Runnable?) {
        listeners.forEach { it.onCurrentListChanged(previousList, adapter.data) }
        runnable?.run()
    }

    /**
     * 类似于 [androidx.recyclerview.widget.AsyncListDiffer.submitList]
     */
    fun submitList(list: MutableList<T>?, runnable: Runnable? = null) {

        // The bump comes before the early returns, so even a same-instance or null submit cancels
        // any background result still pending.
        val nextGeneration = ++generation

        // Fast equality check
        if (list === adapter.data) {
            runnable?.run()
            return
        }

        val previous = adapter.data

        if (list == null) {
            // The size is read before data is replaced with a fresh ArrayList, because afterwards
            // it would be 0.
            val countRemove = adapter.data.size
            adapter.data = ArrayList()
            listUpdateCallback.b(0, countRemove)
            notifyListeners(previous, runnable)
            return
        }

        if (adapter.data.isEmpty()) {
            // fast simple first insert
            adapter.data = list
            listUpdateCallback.a(0, list.size)
            notifyListeners(previous, runnable)
            return
        }

        val newList = list

        // previous is captured now, so the task works against the data that was shown at submit
        // time.
        config.backgroundExecutor.execute(DiffTask(previous, newList, nextGeneration, runnable))
    }

    private inner class DiffTask(
        private val oldList: List<T>,
        private val newList: MutableList<T>,
        private val newGeneration: Int,
        private val runnable: Runnable?
    ) : Runnable {
        override fun run() {
            val diffResult = e_2.b(DiffCallback())
            // backgroundExecutor is the main-thread executor, so applyDiffResult runs on the main
            // thread and not in the pool.
            backgroundExecutor.execute(DiffDispatchRunnable(diffResult))
        }

        private inner class DiffCallback : e_2.b_2() {
            override fun a(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldList[oldItemPosition]
                val newItem = newList[newItemPosition]

                return when {
                    // Null entries match only other nulls. A pair where exactly one item is null
                    // throws AssertionError.
                    oldItem != null && newItem != null -> config.diffCallback.a(oldItem, newItem)
                    oldItem == null && newItem == null -> true
                    else -> throw AssertionError()
                }
            }

            override fun b(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldList[oldItemPosition]
                val newItem = newList[newItemPosition]

                // Unlike a, a pair where exactly one item is null returns false here instead of
                // throwing.
                return if (oldItem != null && newItem != null) {
                    config.diffCallback.b(oldItem, newItem)
                } else oldItem == null && newItem == null
                // If both items are null we consider them the same.
            }

            override fun c(oldItemPosition: Int, newItemPosition: Int): Any? {
                val oldItem = oldList[oldItemPosition]
                val newItem = newList[newItemPosition]

                return when {
                    oldItem != null && newItem != null -> config.diffCallback.c(oldItem, newItem)
                    // There's no way to provide a payload if one of the items is 'null'.
                    else -> throw AssertionError()
                }
            }

            override fun d(): Int {
                return newList.size
            }

            override fun e(): Int {
                return oldList.size
            }
        }

        private inner class DiffDispatchRunnable(
            private val diffResult: e_2.e_3
        ) : Runnable {
            override fun run() {
                if (generation == newGeneration) {
                    // Only dispatch the update if this is the most recent submission
                    applyDiffResult(newList, diffResult, runnable)
                }
            }
        }
    }

    /**
     * Posts each command to a Handler on the main Looper, so it runs later on the main thread even
     * when called from the main thread.
     */
    private class MainThreadExecutor : Executor {
        private val handler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }
}
