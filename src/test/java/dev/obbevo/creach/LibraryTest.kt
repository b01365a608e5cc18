/*
 * Tests small helpers of the program under Robolectric: integer progressions and ranges, a
 * sequence over an iterator, a character search, playback settings read from a map with a shared
 * thread pool, and the listener that ends a bottom app bar's menu animation. Each test builds its
 * objects directly and checks the results. Only the bottom bar test depends on the main looper,
 * which it runs with idle from Support.kt.
 */
package dev.obbevo.creach

import android.animation.ValueAnimator
import android.view.View
import androidx.appcompat.widget.ActionMenuView
import bottombar.BottomAppBarMenuAnimationListener
import com.google.android.material.bottomappbar.BottomAppBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import playback.PlaybackSettings
import playback.SharedExecutors
import ranges.IntProgression
import ranges.IntRange
import sequences.asSequence
import strings.indexOfChar

@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    @Test
    fun progressionsEndOnTheLastValueTheStepReaches() {
        // From 1 in steps of 2 the values run to 9, and the next one, 11, is past 10, so 10 itself
        // is never produced.
        assertEquals(listOf(1, 3, 5, 7, 9), IntProgression(1, 10, 2).toList())
        // A negative step counts down: 10, 7, 4, 1, and the next value, -2, is below 0.
        assertEquals(listOf(10, 7, 4, 1), IntProgression(10, 0, -3).toList())
        // A start above the end gives an empty range, which must compare equal to IntRange.EMPTY.
        assertEquals(IntRange.EMPTY, IntRange(5, 3))
        // A zero step must be refused when the progression is built, not later when it is
        // iterated.
        assertThrows(IllegalArgumentException::class.java) { IntProgression(1, 2, 0) }
    }

    @Test
    fun iteratorSequenceCanBeIteratedOnce() {
        // An iterator can be walked only once, so a second toList on this sequence must throw
        // IllegalStateException rather than quietly return an empty list.
        val sequence = listOf(1, 2).iterator().asSequence()
        assertEquals(listOf(1, 2), sequence.toList())
        assertThrows(IllegalStateException::class.java) { sequence.toList() }
    }

    @Test
    fun indexOfCharIgnoresCaseOnlyWhenAsked() {
        // Without ignoreCase, 'L' does not match the lower-case l's in "Hello", so the result is
        // -1.
        assertEquals(-1, indexOfChar("Hello", 'L'))
        assertEquals(2, indexOfChar("Hello", 'L', ignoreCase = true))
        // The search starts at index 1, so the H at index 0 is skipped even though it matches when
        // case is ignored.
        assertEquals(-1, indexOfChar("Hello", 'H', 1, ignoreCase = true))
        // Any CharSequence is accepted, not only a String.
        assertEquals(1, indexOfChar(StringBuilder("Hello"), 'e'))
    }

    @Test
    fun playbackSettingsAndTheSharedPool() {
        val settings = PlaybackSettings()
        // The string "true" must not switch the property on; only the Boolean true below does.
        settings.settings["usingExtractorStream"] = "true"
        assertFalse(settings.isUsingExtractorStream)
        settings.settings["usingExtractorStream"] = true
        assertTrue(settings.isUsingExtractorStream)
        // The shared pool must run a submitted Callable and return its result through the Future.
        assertEquals(3, SharedExecutors.sharedPool.submit<Int> { 3 }.get())
    }

    @Test
    fun menuListenerAppliesAPendingMenuOnceAndNothingAfterACancel() {
        val replaced = ArrayList<Int>()
        // Records each menu resource instead of inflating one, because the override never calls
        // super, so the test needs no menu resource.
        val bar = object : BottomAppBar(RuntimeEnvironment.getApplication()) {
            override fun replaceMenu(menuRes: Int) { replaced += menuRes }
        }
        val menu = ActionMenuView(bar.context)
        bar.pendingMenuRes = 42
        val listener = BottomAppBarMenuAnimationListener(bar, menu, 30, false)
        // The listener is ended twice, and the menu must still be replaced only once: replaced
        // holds a single 42, and pendingMenuRes is cleared to 0.
        listener.onAnimationEnd(ValueAnimator())
        listener.onAnimationEnd(ValueAnimator())
        // Runs any work queued on the main looper before the checks.
        idle()
        assertEquals(listOf(42), replaced)
        assertEquals(0, bar.pendingMenuRes)
        // The menu ends up shifted by the 30 passed to the listener, and hidden.
        assertEquals(30f to View.INVISIBLE, menu.translationX to menu.visibility)

        bar.pendingMenuRes = 7
        val cancelled = BottomAppBarMenuAnimationListener(bar, menu, 0, true)
        // After a cancel, the end that follows must not replace the menu, so replaced still holds
        // only the 42.
        cancelled.onAnimationCancel(ValueAnimator())
        cancelled.onAnimationEnd(ValueAnimator())
        assertEquals(listOf(42), replaced)
        assertEquals(View.INVISIBLE, menu.visibility)
    }
}
