/*
 * Orders comparables by natural order; reversed returns the DescendingComparator singleton.
 */
package util.sorting

object AscendingComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any>> = DescendingComparator
}
