/*
 * Checks app start-up and the ad flow by counting log lines under each SDK's tag and checking
 * which fragment the activity shows; resetApp runs before each test, and fill = false is how the
 * tests without ads start.
 */
package dev.obbevo.creach

import app.screens.AdManager
import dev.obbevo.creach.fragments.LoadingFragment
import dev.obbevo.creach.fragments.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/**
 * The ad unit strings that the MobileAds log lines carry for the open ad and the interstitial.
 */
private const val OPEN = "ca-app-pub-3940256099942544/9257395921"
private const val INTER = "ca-app-pub-3940256099942544/1033173712"

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Before
    fun setUp() = resetApp()

    @Test
    fun startActivatesAnalyticsAndAdsInTheMainProcess() {
        idle()
        // Exactly once each, so a second initialization in the same process also fails.
        assertEquals(1, logged("YandexMetrica", "activated"))
        assertEquals(1, logged("StartApp", "test ads false"))
        assertEquals(1, logged("MobileAds", "initialize"))
        assertEquals(1, logged("AdsInitListener", "Mobile Ads initialized"))
    }

    @Test
    fun splashShowsTheLoadedOpenAdThenTheMainScreen() {
        val activity = launch().get()
        // The open ad loads, LoadingOpenAdCallback shows it, and its dismissal leads to
        // MainFragment.
        assertEquals(1, logged("MobileAds", "show $OPEN"))
        assertEquals(1, logged("MobileAds", "dismissed $OPEN"))
        assertTrue(activity.screen is MainFragment)
    }

    @Test
    fun splashWithoutAdsTriesAnInterstitialAndWaitsForItsTimer() {
        resetApp(fill = false)
        val activity = launch().get()
        assertEquals(1, logged("MobileAds", "load $INTER"))
        // The splash timer fires between 9400 and 9600 ms: still on the splash after 9400, on the
        // main screen 200 ms later.
        idle(9400)
        assertTrue(activity.screen is LoadingFragment)
        idle(200)
        assertTrue(activity.screen is MainFragment)
    }

    @Test
    fun backFromAnAdAfterTheTimerGoesToTheMainScreen() {
        resetApp(fill = false)
        val controller = launch()
        (controller.get().screen as LoadingFragment).dataReady = true
        idle(10000)
        assertTrue(controller.get().screen is LoadingFragment)
        controller.pause().resume()
        idle()
        assertTrue(controller.get().screen is MainFragment)
    }

    @Test
    fun bannerIsSetUpOnceOnTheFirstLayout() {
        val fragment = launch().get().screen as MainFragment
        // Forces a second layout pass; the banner must still load once and add one child.
        fragment.binding.frameBanner.requestLayout()
        idle(100)
        assertEquals(1, org.robolectric.shadows.ShadowLog.getLogsForTag("MobileAds").count { it.msg.startsWith("banner load") })
        assertEquals(1, fragment.binding.frameBanner.childCount)
    }

    @Test
    fun openAdIsShownWhenTheAppComesBackToTheForeground() {
        val controller = launch()
        controller.pause().stop()
        controller.restart().start().resume()
        idle()
        // One show from the splash plus one from the return to the foreground.
        assertEquals(2, logged("MobileAds", "show $OPEN"))
    }

    @Test
    fun adManagerReusesACachedInterstitialAndReloadsAfterADismiss() {
        val activity = launch().get()
        var loaded = 0
        AdManager.loadInterstitial(activity) { if (it) loaded++ }
        idle()
        AdManager.loadInterstitial(activity) { if (it) loaded++ }
        // The second load finds the cached ad: its callback still gets true, but no second load
        // line is logged.
        assertEquals(2, loaded)
        assertEquals(1, logged("MobileAds", "load $INTER"))

        var closed = 0
        AdManager.showInterstitial(activity) { closed++ }
        // A second show while one is up gets no callback, so closed ends at 1; the dismissal then
        // triggers the reload that makes two load lines.
        AdManager.showInterstitial(activity) { closed++ }
        assertTrue(AdManager.isShowingAd)
        idle()
        assertEquals(1, closed)
        assertFalse(AdManager.isShowingAd)
        assertEquals(2, logged("MobileAds", "load $INTER"))
    }

    @Test
    fun openAdOlderThanFourHoursIsNotShown() {
        val activity = launch().get()
        // Four hours is 14,400,000 ms; one millisecond more makes the ad stale, so the callback
        // gets false and the show count stays at the splash's one.
        AdManager.loadTime = Date().time - 4 * 3600000L - 1
        var shown: Boolean? = null
        AdManager.showOpenAd(activity) { shown = it }
        assertEquals(false, shown)
        assertEquals(1, logged("MobileAds", "show $OPEN"))
    }
}
