/*
 * Orders comparables in reverse natural order; reversed returns the AscendingComparator singleton.
 */
package util.sorting

object DescendingComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = AscendingComparator
}
