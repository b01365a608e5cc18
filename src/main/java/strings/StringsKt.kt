/*
 * CharSequence helpers. lastIndex is length minus one, so −1 when empty. indexOfChar either uses
 * the standard indexOf or scans by hand ignoring case.
 */
package strings

val CharSequence.lastIndex: Int
    get() = length - 1

fun indexOfChar(sequence: CharSequence, char: Char, startIndex: Int = 0, ignoreCase: Boolean = false): Int {
    if (!ignoreCase)
        return sequence.indexOf(char, startIndex)
    else {
        val chars = charArrayOf(char)
        if (!ignoreCase) {
            val b = chars.single()
            return (sequence as String).indexOf(b, startIndex)
        }

        // Посимвольный поиск без учёта регистра
        var index = if (startIndex < 0) 0 else startIndex
        // A negative startIndex is clamped to 0. When it is past the last index, the scan is
        // skipped and −1 is returned. Example: "Abc", 'a' gives 0.
        val last = sequence.lastIndex
        if (index <= last) {
            while (true) {
                val charAt = sequence[index]
                for (c in chars) {
                    if (c.equals(charAt, ignoreCase)) {
                        return index
                    }
                }
                // Breaking at last before incrementing keeps index inside bounds.
                if (index == last) break
                index++
            }
        }
        return -1
    }
}
