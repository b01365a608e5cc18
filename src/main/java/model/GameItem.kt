package model

/**
 * One game parsed from its page; index is the page's position in R.array.games.
 */
data class GameItem(
    @JvmField val index: Int,
    @JvmField val url: String,
    @JvmField val imageUrl: String,
    @JvmField val title: String,
    @JvmField val description: String,
    @JvmField val favCount: String
)
