/*
 * Computes non-negative remainders, and the last value an Int or Long progression actually reaches
 * before passing end.
 */
package core.util

fun differenceModulo(a: Int, b: Int, c: Int): Int {
    return mod(mod(a, c) - mod(b, c), c)
}

fun differenceModuloLong(a: Long, b: Long, c: Long): Long {
    return modLong(modLong(a, c) - modLong(b, c), c)
}

/**
 * With start 0, end 10 and step 3, differenceModulo(10, 0, 3) is 1, so the result is 9; if start
 * is already past end, end is returned unchanged.
 */
fun getProgressionLastElement(start: Int, end: Int, step: Int): Int {
    var end = end
    if (step > 0) {
        if (start < end) end -= differenceModulo(end, start, step)
    } else if (step < 0) {
        if (start > end) end += differenceModulo(start, end, -step)
    } else {
        throw IllegalArgumentException("Step is zero.")
    }
    return end
}

fun getProgressionLastElementLong(start: Long, end: Long, step: Long): Long {
    var end = end
    if (step > 0) {
        if (start < end) end -= differenceModuloLong(end, start, step)
    } else if (step < 0) {
        if (start > end) end += differenceModuloLong(start, end, -step)
    } else {
        throw IllegalArgumentException("Step is zero.")
    }
    return end
}

fun mod(a: Int, b: Int): Int {
    val mod = a % b
    // Shifts a negative remainder up by b, so mod(-7, 3) turns -1 into 2.
    return if (mod >= 0) mod else mod + b
}

fun modLong(a: Long, b: Long): Long {
    val mod = a % b
    return if (mod >= 0) mod else mod + b
}
