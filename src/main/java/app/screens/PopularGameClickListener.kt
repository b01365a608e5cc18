/*
 * Each card gets its own instance, so a tap hands holder.click the GameItem that card was bound
 * with.
 */
package app.screens

import android.view.View
import model.GameItem

/**
 * Forwards a popular card's click to its holder.
 */
class PopularGameClickListener(
    private val holder: PopularGameAdapter.PopularGameViewHolder,
    private val game: GameItem
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.click(game)
    }
}
