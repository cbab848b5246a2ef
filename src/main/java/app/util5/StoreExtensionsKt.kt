/*
 * Parsers that accept a null String: null or unparseable text gives the default, which is zero in
 * the no-argument forms. For example, "3.5".getInt() is 0, not 3.
 */
package app.util5

fun String?.getDoubleOrDefault(default: Double = 0.0): Double = this?.toDoubleOrNull() ?: default

fun String?.getDouble(): Double = getDoubleOrDefault(0.0)


fun String?.getFloatOrDefault(default: Float = 0f): Float = this?.toFloatOrNull() ?: default

fun String?.getFloat(): Float = getFloatOrDefault(0f)


fun String?.getIntOrDefault(default: Int = 0): Int = this?.toIntOrNull() ?: default

fun String?.getInt(): Int = getIntOrDefault(0)


fun String?.getLongOrDefault(default: Long = 0L): Long = this?.toLongOrNull() ?: default

fun String?.getLong(): Long = getLongOrDefault(0L)
