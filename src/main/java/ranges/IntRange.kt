/*
 * Progression with step one whose empty ranges are all equal and all hash to −1. EMPTY is 1..0.
 */
package ranges

class IntRange(start: Int, end: Int) : IntProgression(start, end, 1) {
    companion object {
        val EMPTY: IntRange = IntRange(1, 0)
    }

    override fun equals(other: Any?): Boolean =
        if (other is IntRange)
            isEmpty() && other.isEmpty() ||
                    first == other.first && last == other.last
        else false

    override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * first + last

    fun isEmpty(): Boolean {
        return first > last
    }

    override fun toString(): String {
        return "$first..$last"
    }
}
