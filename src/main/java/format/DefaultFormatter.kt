/*
 * Turns any value into log text: a throwable becomes its full stack trace, an array is printed by
 * its contents rather than its identity, and anything else goes through toString.
 */
package format

import java.util.Arrays

/**
 * 默认的消息格式化工具
 */
class DefaultFormatter : Formatter {

    /**
     * Object arrays use deepToString so nested arrays print their elements; null falls to else and
     * yields "null".
     */
    override fun format(obj: Any?): String = when (obj) {
        is Throwable -> obj.stackTraceToString()
        is Array<*> -> Arrays.deepToString(obj)
        is BooleanArray -> Arrays.toString(obj)
        is CharArray -> Arrays.toString(obj)
        is ByteArray -> Arrays.toString(obj)
        is ShortArray -> Arrays.toString(obj)
        is IntArray -> Arrays.toString(obj)
        is LongArray -> Arrays.toString(obj)
        is FloatArray -> Arrays.toString(obj)
        is DoubleArray -> Arrays.toString(obj)
        else -> obj.toString()
    }

}
