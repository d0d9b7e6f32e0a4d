/*
 * Specialises IntProgression to step 1, so emptiness, equality and hashing reduce to comparing
 * first and last. EMPTY and NULL_RANGE are both built from 1 and 0.
 */
package ranges

public class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {

    public val start: Int? get() = first

    override fun equals(other: Any?): Boolean {
        return other is IntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)
    }

    override fun hashCode(): Int {
        // With first 1 and last 3 the hash is 31*1+3 = 34, and any empty range hashes to -1,
        // matching equals treating all empty ranges alike.
        return if (isEmpty()) -1 else (31 * first + last)
    }

    override fun isEmpty(): Boolean = first > last

    override fun toString(): String = "$first..$last"

    companion object {
        public val EMPTY: IntRange = IntRange(1, 0)
        /** An empty range of values of type Int. */
        val NULL_RANGE: IntRange = IntRange(1,0)
    }
}
