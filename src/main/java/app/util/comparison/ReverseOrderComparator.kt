/*
 * Orders Comparables descending by swapping compareTo's operands. reversed() returns
 * NaturalOrderComparator.
 */
package app.util.comparison

public object ReverseOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
