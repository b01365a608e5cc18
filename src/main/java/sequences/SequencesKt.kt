/*
 * Turns an iterator into a Sequence whose iterator() returns that same iterator, so its values can
 * be walked once.
 */
package sequences

fun <T> Iterator<T>.asSequence(): Sequence<T> {
    val asSequence: Sequence<T> = object : Sequence<T> {
        override fun iterator(): Iterator<T> = this@asSequence
    }

    return if (asSequence is ConstrainedOnceSequence) asSequence else ConstrainedOnceSequence(asSequence)
}
