/*
 * Null-tolerant comparison helpers and shared natural/reverse order comparators. The comparators
 * are stateless singletons, and each one's reversed() returns the other, so reversing never
 * allocates.
 */
package comparisons

import java.util.Comparator

internal open class ComparisonsBase {
    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int {
            if (a === b) return 0
            if (a == null) return -1
            if (b == null) return 1
            return (a as Comparable<Any>).compareTo(b)
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrderComparator as Comparator<T>
    }

}

internal open class ComparisonsMid : ComparisonsBase()

internal open class ComparisonsLeaf : ComparisonsMid()

private object NaturalOrderComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = a.compareTo(b)
    /**
     * Returns the reverse singleton instead of wrapping this comparator.
     */
    override fun reversed(): Comparator<Comparable<Any?>> = ReverseOrderComparator
}

private object ReverseOrderComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any?>> = NaturalOrderComparator
}
