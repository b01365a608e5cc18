/*
 * Drives the app through a scripted session: it waits up to 30 s of real time for the game list to
 * load, then for each step, starting with start, acts, runs 10 s of looper time, and prints and
 * saves what is shown. The site is stopped in finally, even when a step fails.
 */
package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import app.loading.GameRepository
import com.squareup.picasso.PicassoProvider
import dev.obbevo.creach.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import site.GameSite
import java.io.File
import java.time.Duration

/**
 * The start. Android hosts this app; here Robolectric does, and this does the host's part: it
 * serves the game site folder -Dsite (default stubs/sample-site) through the stand-in site, creates
 * the manifest's content provider, launches MainActivity, lets the splash's time pass and prints
 * every visible text of the screen it lands on, with a PNG of it in target/. -Dtaps lists what a
 * user then does, separated by ';': a visible text taps that view, stars=N rates, home leaves the
 * app and comes back; the screen is printed after each.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {
    @Test
    fun start() {
        val site = GameSite(File(System.getProperty("site", "stubs/sample-site")))
        try {
            ShadowLog.stream = System.out
            // Set up before buildActivity, so the provider exists when MainActivity first runs.
            Robolectric.setupContentProvider(PicassoProvider::class.java, "app.squid.game.roblox.com.squareup.picasso")
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            val deadline = System.currentTimeMillis() + 30_000
            // Loops while loading is null or false, idling the main looper every 50 ms; after the
            // deadline it goes on even if nothing has loaded.
            while (GameRepository.loadingLiveData.value != true && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
            // Unset taps split into one blank entry that the filter drops, leaving just start;
            // taps of Game 1;stars=4;home give four steps and screen-0 to screen-3.
            val steps = listOf("start") + System.getProperty("taps", "").split(';').filter { it.isNotBlank() }
            steps.forEachIndexed { i, step ->
                val root = controller.get().window.decorView
                when {
                    step == "start" -> {}
                    // The lifecycle chain AppTest also uses to bring the app back to the
                    // foreground.
                    step == "home" -> controller.pause().stop().restart().start().resume()
                    // substring(6) skips stars=, so stars=4 sets 4.0 on the first shown RatingBar.
                    step.startsWith("stars=") -> find(root) { it is RatingBar }!!.let { (it as RatingBar).rating = step.substring(6).toFloat() }
                    else -> {
                        var view = find(root) { it is TextView && it.text.toString() == step } ?: error("no \"$step\" on screen")
                        // Climbs to the nearest clickable ancestor, so matching a title inside a
                        // card taps the card.
                        while (!view.isClickable) view = view.parent as View
                        view.performClick()
                    }
                }
                // 10 s of looper time covers waits such as the 1500 ms preparing delay.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
                println("== $step")
                print(root, "")
                ShadowToast.getTextOfLatestToast()?.let { println("toast: $it") }
                // Resetting here, and nextStartedActivity consuming its intent, make each step
                // print only what it caused.
                ShadowToast.reset()
                shadowOf(controller.get()).nextStartedActivity?.let { println("started: ${it.action} ${it.data}") }
                // NATIVE graphics mode makes this draw real pixels; a zero-sized root makes
                // createBitmap throw.
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                File("target/screen-$i.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        } finally {
            site.stop()
        }
    }

    /**
     * Depth-first in child order, skipping hidden subtrees; a matching group is returned before
     * its children are searched.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = when {
        !view.isShown -> null
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    private fun print(view: View, indent: String) {
        if (!view.isShown) return
        // The indent grows by one space per level; empty texts are skipped, and a 3.5-star rating
        // prints 3 because toInt truncates.
        if (view is TextView && view.text.isNotEmpty()) println("$indent${view.text}")
        if (view is RatingBar) println("$indent${view.rating.toInt()} of ${view.numStars} stars")
        if (view is ViewGroup) (0 until view.childCount).forEach { print(view.getChildAt(it), "$indent ") }
    }
}
