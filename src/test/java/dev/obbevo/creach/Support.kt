/*
 * Helpers the Robolectric tests share: they clear the app's singletons, start MainActivity and
 * wait out its game list load, run the main looper, find the fragment on screen, count log lines,
 * and make sample games. A test resets first, as RateTest does, so the activity it launches does
 * not inherit ads, flags or games from an earlier test.
 */
package dev.obbevo.creach

import android.os.Looper
import androidx.fragment.app.Fragment
import app.loading.GameRepository
import app.screens.AdManager
import app.screens.SelectedGameHolder
import app.squid.game.roblox.R
import com.google.android.gms.ads.MobileAds
import com.squareup.picasso.PicassoProvider
import dev.obbevo.creach.fragments.MainFragment
import dev.obbevo.creach.fragments.RateAppFragment
import kotlinx.coroutines.runBlocking
import model.GameItem
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import java.time.Duration

// Process-wide state outlives a test in Robolectric's shared sandbox, so each test starts afresh.
fun resetApp(fill: Boolean = true) {
    AdManager.appOpenAd = null
    AdManager.interstitialAd = null
    AdManager.loadTime = 0
    AdManager.isShowingAd = false
    AdManager.isInterstitialShowing = false
    MainFragment.rateToggle = false
    RateAppFragment.rated = false
    SelectedGameHolder.selectedGame = null
    GameRepository.gamesLiveData.value = emptyList()
    GameRepository.loadingLiveData.value = false
    // A test that passes false gets no ad from any load until the next reset.
    MobileAds.fill = fill
}

// Starts the app as its launcher would; the games site is not served, so the list load ends empty.
fun launch(): ActivityController<MainActivity> {
    // Registers PicassoProvider under this app's authority, which gives Picasso the context it
    // needs before the activity loads images.
    Robolectric.setupContentProvider(PicassoProvider::class.java, "app.squid.game.roblox.com.squareup.picasso")
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    // Blocks until every child coroutine of GameRepository.job has finished, so the list load has
    // ended before the test looks at the screen.
    runBlocking { GameRepository.job.children.forEach { it.join() } }
    idle()
    return controller
}

/**
 * With the default 0 this runs only tasks already due; a positive millis also moves the clock
 * forward and runs the delayed tasks that fall due by then.
 */
fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/**
 * The fragment that navHost currently shows; the !! makes a test fail at once if there is none.
 */
val MainActivity.screen: Fragment
    get() = supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.primaryNavigationFragment!!

/**
 * Counts the lines logged under tag whose message equals message exactly, for example how many
 * times a stub ad loaded.
 */
fun logged(tag: String, message: String) = ShadowLog.getLogsForTag(tag).count { it.msg == message }

/**
 * The index fills the id, the URL path, the two labels and the last string, so game(3) has the
 * labels "Game 3" and "About game 3".
 */
fun game(index: Int) = GameItem(index, "https://www.roblox.com/games/$index/Game", "", "Game $index", "About game $index", "$index")
