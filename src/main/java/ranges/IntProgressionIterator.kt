/*
 * Yields first, first+step and so on, stopping when a value equals finalElement rather than by
 * comparing against it. So last must be reachable from first in whole steps. An empty progression
 * starts with hasNext false, so the first nextInt throws.
 */
package ranges

/**
 * 迭代器类，创建其对象时，需要用到迭代器的首项，步长和最后一项。不过最后一项是化简后的，而不是传入的原始值
 * 构造参数第一个first迭代器首项。
 * 第二个last，迭代最终结果那最后一个正常情况下是last.
 * 可能情况：
 * 迭代器的方向指定反了，此时不会判断last的范围，该次迭代就是空
 * */
internal class IntProgressionIterator(first: Int, last: Int, val step: Int) : IntIterator() {
    private val finalElement = last
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        // Stopping on equality skips the final addition, so a progression ending at Int.MAX_VALUE
        // never overflows. For example, IntProgressionIterator(1, 9, 2) yields 1, 3, 5, 7 and 9,
        // then throws.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value
    }
}
