/*
 * Flattens a throwable's cause chain into text, one toString per line, without stack traces.
 */
package log.report

import java.util.Collections
import java.util.IdentityHashMap

/**
 * Throwable 转长信息字符串
 */
fun Throwable.toFullMessage(): String {
    val b = StringBuilder()
    var t: Throwable? = this
    val s = Collections.newSetFromMap(IdentityHashMap<Throwable, Boolean>())
    // The identity set stops the loop on a cyclic cause chain.
    while (t != null && s.add(t)) {
        b.append(t.toString())
        b.append('\n')
        t = t.cause
    }
    return b.toString()
}
