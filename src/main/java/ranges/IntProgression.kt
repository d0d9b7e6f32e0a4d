/*
 * Models an arithmetic sequence of Ints running from first towards last by step, and hands
 * iteration to IntProgressionIterator. The stored last is the result of a_2.g on the three
 * arguments rather than the passed value. Emptiness, equality and hashing all depend on the
 * direction given by the sign of step.
 */
package ranges

import x9.a_2

/**
 * IntProgression就是等距的整数数列，比如1，3，5，7，9
 * first：首项（起始值）
 * last：尾项（结束值)
 * step：公差(步长)；
 *
 * */
public open class IntProgression(first: Int, last: Int, step: Int) : Iterable<Int> {
    init {
        require(step != 0) { "Step must be non-zero." }
        // toString negates step for descending progressions, and -Int.MIN_VALUE would overflow
        // back to itself.
        require(step != Int.MIN_VALUE) { "Step must be greater than Int.MIN_VALUE to avoid overflow on negation." }
    }

    /** 首项 */
    public val first: Int = first
    /** 尾项 */
    public val last: Int = a_2.g(first, last, step)
    /** 公差 */
    public val step: Int = step

    public override fun iterator(): IntIterator = IntProgressionIterator(first, last, step)

    /** Checks if the progression is empty. */
    public open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    public override fun equals(other: Any?): Boolean {
        // Any two empty progressions are equal whatever their bounds, and hashCode returns -1 for
        // every empty one to stay consistent with this.
        return other is IntProgression && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last && step == other.step)
    }

    public override fun hashCode(): Int {
        return if (isEmpty()) -1
        else (31 * (31 * first + last) + step)
    }

    public override fun toString(): String = if (step > 0) "$first..$last step $step" else "$first downTo $last step ${-step}"
}
