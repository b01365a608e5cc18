/*
 * Fetches each game page with Jsoup and reads its name, description and favourite count. Each
 * complete entry is appended to the shared list, and the list is posted to GameRepository after
 * every addition. Once all URLs have been tried, true is posted to the loading flag.
 */
package app.loading

import model.GameItem
import org.jsoup.Jsoup
import kotlin.random.Random

class LoadGamesTask(
    private val gameUrls: Array<String>,
    private val repository: GameRepository,
    private val imageUrls: Array<String>,
    private val games: MutableList<GameItem>
) {

    suspend fun run() {
        // The index is used as the GameItem id and also picks the image URL at the same position.
        // If there is no image URL at that index, the image URL is an empty string.
        gameUrls.forEachIndexed { index, url ->
            val imageUrl = imageUrls.getOrNull(index).orEmpty()

            val game = try {

                val document = Jsoup.connect(url).get()
                val description = document.body().getElementsByClass("game-description").first()?.text()
                val name = document.body().getElementsByTag("h2").first()?.text()
                // Pages without a favourite count get a random one
                val favCount = document.body().getElementsByClass("game-favorite-count").first()?.text()
                    ?: Random.nextInt(951, 25197).toString()
                // A page with no description or no h2 heading is skipped, and so is one whose load
                // throws. The loop then goes on with the next URL.
                if (description != null && name != null) {
                    GameItem(index, url, imageUrl, name, description, favCount)
                } else null
            } catch (e: Exception) {
                null
            }

            if (game != null) {
                games.add(game)
                GameRepository.gamesLiveData.postValue(games)
            }
        }
        // This is posted even when no game was added, so observers still learn that loading has
        // finished.
        GameRepository.loadingLiveData.postValue(true)
    }
}
