/*
 * Walks from first to finalElement, ending on hasNextFlag rather than a bound check, so no value
 * past finalElement is ever computed.
 */
package ranges

import java.util.NoSuchElementException

class IntProgressionIterator(
    first: Int,
    private val finalElement: Int,
    private val step: Int
) : IntIterator() {
    /**
     * The iterator is empty when first is already past finalElement in the step's direction.
     * nextValue is then parked at finalElement, and nextInt throws.
     */
    private var hasNextFlag = if (step > 0) first <= finalElement else first >= finalElement
    private var nextValue = if (hasNextFlag) first else finalElement

    override fun nextInt(): Int {
        val iNext = this.nextValue

        // Depends on finalElement being exactly reachable from first.
        if (iNext == finalElement) {
            if (!hasNextFlag) throw NoSuchElementException()
            hasNextFlag = false
        }
        else {
            this.nextValue += step
        }

        return iNext;
    }

    override fun hasNext(): Boolean {
        return hasNextFlag
    }
}
