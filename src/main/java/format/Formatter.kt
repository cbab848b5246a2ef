/*
 * Contract for turning any value, null included, into text.
 */
package format

/**
 * 数据变成文本内容格式
 */
interface Formatter {

    fun format(obj: Any?): String

}
