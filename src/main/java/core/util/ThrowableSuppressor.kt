/*
 * Attaches suppressed exceptions through Throwable methods looked up by reflection, so the call
 * does nothing where the runtime lacks them; it also hands out a RandomSource, and both methods
 * are open for subclasses.
 */
package core.util

import app.random.RandomSource
import app.random.ThreadLocalRandom2
import java.lang.reflect.Method

open class ThrowableSuppressor {
    // Looked up reflectively; null when the runtime lacks the method.
    object SuppressionMethods {
        val addSuppressedMethod: Method?
        val getSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            addSuppressedMethod = methods.find {
                it.name == "addSuppressed" && it.parameterTypes.single() == Throwable::class.java
            }

            getSuppressedMethod = methods.find {
                it.name == "getSuppressed"
            }
        }
    }

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Records exception as suppressed by cause.
        SuppressionMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createDelegate(): RandomSource {
        // Each call returns a new ThreadLocalRandom2.
        return ThreadLocalRandom2()
    }
}
