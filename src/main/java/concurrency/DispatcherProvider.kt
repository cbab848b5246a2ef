package concurrency

import kotlinx.coroutines.CoroutineDispatcher

/** The dispatcher a loader runs its database reads and writes on. */
interface DispatcherProvider {
    fun ioDispatcher(): CoroutineDispatcher
}
