package executor2

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/** The app's two task queues: [post4] runs on a shared worker pool, [post3] on the main thread. */
object AppExecutors {
    private val worker = Executors.newCachedThreadPool()
    private val main = Handler(Looper.getMainLooper())

    fun post4(task: () -> Unit) {
        worker.execute(task)
    }

    fun post3(task: () -> Unit) {
        main.post(task)
    }
}
