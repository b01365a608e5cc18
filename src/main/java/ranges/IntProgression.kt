/*
 * Arithmetic progression of Ints. Its last element is the final value reachable from start in
 * whole steps, so iteration never goes past end.
 */
package ranges

open class IntProgression(start: Int, end: Int, val step: Int) : Iterable<Int> {
    val first: Int
    val last: Int

    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
        // Negative steps use -step, which would overflow for Int.MIN_VALUE.
        if (step == Int.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")

        first = start
        last = when {
            // Example: start 1, end 10, step 4 gives (10 mod 4 − 1 mod 4) mod 4 = 1, so last = 9
            // and the values are 1, 5, 9. If start ≥ end, last stays end.
            step > 0 -> if (start < end) end - (end.mod(step) - start.mod(step)).mod(step) else end
            step < 0 -> if (start > end) end + (start.mod(-step) - end.mod(-step)).mod(-step) else end
            else -> throw IllegalArgumentException("Step is zero.")
        }
    }

    override fun iterator(): Iterator<Int> = IntProgressionIterator(first, last, step)
}
