/*
 * Checks exception classes by name and rethrows any Throwable; the name check walks the superclass
 * chain as strings, so the checked class never has to be loaded.
 */
package app.util2

/**
 * 异常类或其任一父类是否为 ProcessCanceledException
 */
val Throwable.isProcessCanceled
    get() = generateSequence<Class<*>>(this.javaClass) { it.superclass }
        .any { "com.intellij.openapi.progress.ProcessCanceledException" == it.canonicalName }

/**
 * 直接抛出传入的异常
 */
fun rethrowUnchecked(throwable: Throwable) : RuntimeException {
    // The RuntimeException return type is never produced, so a caller can write throw
    // rethrowUnchecked(e).
    throw throwable
}
