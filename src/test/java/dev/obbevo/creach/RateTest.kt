/*
 * Drives the rate-the-app screen through MainActivity under Robolectric. Before each test,
 * resetApp clears process-wide state, launch starts the activity, and opening a game from the main
 * screen brings up RateAppFragment. Each test then presses a button, lets the main looper run with
 * idle, and checks the fragment shown, the static RateAppFragment.rated flag, the saved apprated
 * preference, and any toast or started activity.
 */
package dev.obbevo.creach

import android.content.Context
import app.squid.game.roblox.R
import dev.obbevo.creach.fragments.GameFragment
import dev.obbevo.creach.fragments.MainFragment
import dev.obbevo.creach.fragments.RateAppFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RateTest {
    private lateinit var activity: MainActivity
    private lateinit var rate: RateAppFragment

    @Before
    fun openRateScreen() {
        resetApp()
        activity = launch().get()
        (activity.screen as MainFragment).openGame(game(1))
        idle()
        rate = activity.screen as RateAppFragment
    }

    /**
     * Reads the saved flag from the creachPref preferences and gives false if it was never
     * written.
     */
    private fun saved() = activity.getSharedPreferences("creachPref", Context.MODE_PRIVATE).getBoolean("apprated", false)

    @Test
    fun rateWithoutStarsDoesNothing() {
        // No stars have been chosen, so the press must leave both the screen and the flag
        // unchanged.
        rate.binding.rateBtn.performClick()
        idle()
        assertTrue(activity.screen is RateAppFragment)
        assertFalse(RateAppFragment.rated)
    }

    @Test
    fun lowRatingThanksClosesAndIsSaved() {
        // At 2 stars the app must show the thank-you toast, go back to the main screen, and record
        // the rating both in memory and in preferences.
        rate.binding.ratingBar.rating = 2f
        rate.binding.rateBtn.performClick()
        idle()
        assertEquals(activity.getString(R.string.rate_app_message), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.screen is MainFragment)
        assertTrue(RateAppFragment.rated && saved())
    }

    @Test
    fun highRatingRequestsTheReviewAndFallsBackToTheStorePage() {
        rate.binding.ratingBar.rating = 5f
        rate.binding.rateBtn.performClick()
        idle()
        assertEquals("market://details?id=app.squid.game.roblox", shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(RateAppFragment.rated && saved())
    }

    @Test
    fun laterClosesWithoutRating() {
        // Later must set neither the flag nor the preference, and must show no toast.
        rate.binding.laterBtn.performClick()
        idle()
        assertTrue(activity.screen is MainFragment)
        assertFalse(RateAppFragment.rated || saved())
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun onceRatedTheRateScreenNoLongerComesBetweenGamesAfterARestart() {
        // After ratedBtn, both static flags are cleared to stand for a new process, so only the
        // saved preference can keep the rate screen away.
        rate.binding.ratedBtn.performClick()
        idle()
        RateAppFragment.rated = false
        MainFragment.rateToggle = false
        val restarted = launch().get()
        // In each of two rounds, opening a game must go straight to GameFragment, and back must
        // return to the main screen so the next round's cast works.
        repeat(2) {
            (restarted.screen as MainFragment).openGame(game(1))
            idle()
            assertTrue(restarted.screen is GameFragment)
            restarted.onBackPressedDispatcher.onBackPressed()
            idle()
        }
    }
}
