/*
 * Checks how game pages become GameItems and how the main, rate and game screens react; resetApp
 * runs before each test, and game(7) shows on screen as Game 7, About game 7 and 7.
 */
package dev.obbevo.creach

import android.content.Intent
import android.view.View
import app.loading.GameRepository
import app.loading.LoadGamesTask
import app.screens.SelectedGameHolder
import app.squid.game.roblox.R
import databinding.FragmentGameBinding
import dev.obbevo.creach.fragments.GameFragment
import dev.obbevo.creach.fragments.MainFragment
import dev.obbevo.creach.fragments.RateAppFragment
import kotlinx.coroutines.runBlocking
import model.GameItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import site.GameSite

@RunWith(RobolectricTestRunner::class)
class GamesTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Before
    fun setUp() = resetApp()

    private fun gameScreen(game: GameItem): Pair<MainActivity, FragmentGameBinding> {
        val activity = launch().get()
        // rated = true skips the rate screen, which otherwise takes every other tap, as
        // everyOtherTapShowsTheRateScreenUntilRated shows.
        RateAppFragment.rated = true
        (activity.screen as MainFragment).openGame(game)
        idle()
        return activity to (activity.screen as GameFragment).binding
    }

    @Test
    fun loadGamesTaskAddsEachPageWithANameAndADescription() {
        // The folder is named after the host in the urls below, and each file inside it after a
        // path.
        val pages = folder.newFolder("www.roblox.com")
        pages.resolve("a").writeText("<h2>A</h2><p class=game-description>About A</p><b class=game-favorite-count>12</b>")
        pages.resolve("b").writeText("<h2>B</h2><p class=game-description>About B</p>")
        // Page c uses h3 instead of h2 and the last url has no file, so neither yields a game; b
        // lacks a favorite count but still counts.
        pages.resolve("c").writeText("<h3>C</h3><p class=game-description>About C</p><b class=game-favorite-count>3</b>")
        val urls = arrayOf("a", "b", "c", "missing").map { "https://www.roblox.com/$it" }.toTypedArray()
        val games = ArrayList<GameItem>()
        val site = GameSite(folder.root)
        try {
            runBlocking { LoadGamesTask(urls, GameRepository, arrayOf("https://img/a.png"), games).run() }
        } finally {
            site.stop()
        }
        // index keeps the url's position, so b stays 1 after a's 0; with one image url for three
        // pages, b's imageUrl is empty.
        assertEquals(GameItem(0, urls[0], "https://img/a.png", "A", "About A", "12"), games[0])
        assertEquals(listOf(1, "B", ""), listOf(games[1].index, games[1].title, games[1].imageUrl))
        // A page without a count gets a number from 951 up to 25196 instead.
        assertTrue(games[1].favCount.toInt() in 951 until 25197)
        assertEquals(2, games.size)
        // The LiveData values are checked only after idle lets the main looper run.
        idle()
        assertEquals(games, GameRepository.gamesLiveData.value)
        assertEquals(true, GameRepository.loadingLiveData.value)
    }

    @Test
    fun mainScreenFillsBothListsAsGamesArriveAndHidesTheLoadersAtTheEnd() {
        resetApp(fill = false)
        val activity = launch().get()
        GameRepository.loadingLiveData.value = false
        // 10 s passes the splash timer, which fires between 9.4 and 9.6 s when no ads load,
        // reaching the main screen while loading is still false.
        idle(10000)
        val binding = (activity.screen as MainFragment).binding
        assertEquals(View.VISIBLE, binding.popularProgress.visibility)
        GameRepository.gamesLiveData.value = listOf(game(0), game(1), game(2))
        assertEquals(3, binding.allGamesRv.adapter!!.itemCount)
        // Three games fill three rows in the full list but only two popular cards.
        assertEquals(2, binding.popularRv.adapter!!.itemCount)
        GameRepository.loadingLiveData.value = true
        assertEquals(View.GONE, binding.popularProgress.visibility)
        assertEquals(View.GONE, binding.allGamesProgress.visibility)
    }

    @Test
    fun everyOtherTapShowsTheRateScreenUntilRated() {
        val activity = launch().get()
        (activity.screen as MainFragment).openGame(game(1))
        idle()
        // The first tap shows the rate screen; after going back, the next tap opens the game and
        // logs one shown ad.
        assertTrue(activity.screen is RateAppFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        (activity.screen as MainFragment).openGame(game(1))
        idle()
        assertTrue(activity.screen is GameFragment)
        assertEquals(game(1), SelectedGameHolder.selectedGame)
        assertEquals(1, logged("StartApp", "ad shown"))
    }

    @Test
    fun gameScreenShowsTheGameAndGoesBack() {
        val (activity, binding) = gameScreen(game(7))
        assertEquals(listOf("Game 7", "About game 7", "7"), listOf(binding.gameTitle, binding.gameDescription, binding.favCount).map { it.text.toString() })
        binding.backBtn.performClick()
        idle()
        assertTrue(activity.screen is MainFragment)
        // Coming back must not add a second banner.
        assertEquals(1, (activity.screen as MainFragment).binding.frameBanner.childCount)
    }

    @Test
    fun gameScreenWithoutAGameSaysSo() {
        val activity = launch().get()
        // Navigating straight to the game screen, with no game picked through openGame, must end
        // in the not-found toast.
        androidx.navigation.fragment.NavHostFragment.findNavController(activity.screen).navigate(R.id.gameFragment)
        idle()
        assertEquals(activity.getString(R.string.game_not_found), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun playOpensTheGamePageAfterPreparing() {
        val (activity, binding) = gameScreen(game(3))
        binding.gamePlayBtn.performClick()
        assertEquals(View.VISIBLE, binding.gamePreparing.visibility)
        // 1500 ms matches GameActionCoroutine's delay; after it the button is back and a VIEW
        // intent carries the game's url.
        idle(1500)
        assertEquals(View.VISIBLE, binding.gamePlayBtn.visibility)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to game(3).url, intent.action to intent.dataString)

        // checkActivities(true) makes Robolectric throw when no activity matches, so the second
        // play starts nothing and shows the toast instead.
        shadowOf(activity.application).checkActivities(true)
        binding.gamePlayBtn.performClick()
        idle(1500)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("Can't open Game 3", ShadowToast.getTextOfLatestToast())
    }
}
