package app.util.comparison

/** Compares two nullable values; `null` is considered less than any non-null value. */
public fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int {
    // Identity check first, so two nulls compare equal and compareTo is skipped for the same
    // instance.
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    // The cast is unchecked, so incompatible types fail only inside compareTo.
    @Suppress("UNCHECKED_CAST")
    return (a as Comparable<Any>).compareTo(b)
}

/**
 * One shared instance serves every T through an unchecked cast.
 */
public fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrderComparator as Comparator<T>
