package app.upload3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** Runs a task once a second in a scope (the camera watermark's clock) until stopped. */
class AttachmentTimerHelper {
    private var job: Job? = null

    /** Starts over: a running timer is stopped first. */
    fun start(task: () -> Unit, scope: CoroutineScope) {
        stop()
        job = scope.launch {
            while (isActive) {
                delay(1000)
                task()
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
    }
}
