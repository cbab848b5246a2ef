package executor2

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/** The app's two task queues: [postToWorker] runs on a shared worker pool, [postToMain] on the main thread. */
object AppExecutors {
    private val worker = Executors.newCachedThreadPool()
    private val main = Handler(Looper.getMainLooper())

    fun postToWorker(task: () -> Unit) {
        worker.execute(task)
    }

    fun postToMain(task: () -> Unit) {
        main.post(task)
    }
}
