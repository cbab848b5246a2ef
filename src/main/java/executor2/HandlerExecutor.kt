/*
 * Adapts a Handler to Executor, so each command is posted to that handler's looper thread.
 */
package executor2

import android.os.Handler
import java.util.concurrent.Executor

internal class HandlerExecutor(private val handler: Handler) : Executor {

    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
