/*
 * Holds one thread-safe on/off flag, initially off.
 */
package floatwindow

import java.util.concurrent.atomic.AtomicBoolean

class FloatingFlag {
    val enabled: AtomicBoolean = AtomicBoolean(false)

}
