/*
 * Wraps a sequence so at most one iterator is ever handed out, for sources that can't be read
 * twice.
 */
package sequences

import java.util.concurrent.atomic.AtomicReference

/**
 * Hands out the wrapped sequence's iterator once; a second call throws.
 */
class ConstrainedOnceSequence<T>(sequence: Sequence<T>) : Sequence<T> {
    private val sequenceRef = AtomicReference(sequence)

    override fun iterator(): Iterator<T> {
        // getAndSet is atomic, so two racing callers can't both get the sequence; nulling the
        // reference also lets it be collected.
        val sequence = sequenceRef.getAndSet(null)
            ?: throw IllegalStateException("This sequence can be consumed only once.")
        return sequence.iterator()
    }
}
