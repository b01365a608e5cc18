/*
 * The class's type matches a coroutine launch block, so an instance can serve as one.
 */
package listeners

import android.view.View
import dev.obbevo.creach.fragments.GameFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import model.GameItem

/**
 * Launched by a tap on play: after a short "preparing" wait the play button comes back and the
 * game's page is opened.
 */
class GameActionCoroutine(
    private val fragment: GameFragment,
    private val game: GameItem
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // delay suspends without blocking the main thread; GamesTest advances exactly these 1500
        // ms before checking the button.
        delay(1500L)
        fragment.binding.gamePlayBtn.visibility = View.VISIBLE
        fragment.binding.gamePreparing.visibility = View.GONE
        // Going through the link listener's onClick keeps one path for opening the page, including
        // its toast when no app can take the link.
        GameLinkClickListener(fragment, game).onClick(fragment.binding.gamePlayBtn)
    }
}
