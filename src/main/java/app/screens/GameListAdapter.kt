/*
 * Binds GameItem entries to rows showing title, favourite count and image. The play button and the
 * whole row each get their own click listener. The games list is assigned from outside and read on
 * each bind. onCreateViewHolder looks up each required child view by id and builds the binding by
 * hand.
 */
package app.screens

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.squid.game.roblox.R
import com.squareup.picasso.Picasso
import databinding.GameItemBinding
import listeners.GameActionClickListener
import listeners.GameLinkClickListener
import model.GameItem

class GameListAdapter(
    val onItemClick: (GameItem) -> Unit
) : RecyclerView.Adapter<GameListAdapter.GameViewHolder>() {

    /**
     * Assigning this field alone does not refresh the list. The RecyclerView only shows new items
     * after a notify call.
     */
    @JvmField
    var games: List<GameItem> = emptyList()

    override fun getItemCount(): Int = games.size

    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        val game = games[position]
        holder.binding.gameTitle.text = game.title
        holder.binding.favCount.text = game.favCount

        // A recycled holder may still hold an image or a pending load from an earlier item. So an
        // empty URL cancels that load and clears the view.
        if (game.imageUrl.isNotEmpty()) {
            Picasso.get().load(game.imageUrl).into(holder.binding.gameImage, null)
        } else {
            Picasso.get().cancelRequest(holder.binding.gameImage)
            holder.binding.gameImage.setImageDrawable(null)
        }

        // Listeners are recreated on every bind so they refer to the game now at this position.
        holder.binding.playBtn.setOnClickListener(GameActionClickListener(holder, game))
        holder.binding.root.setOnClickListener(GameLinkClickListener(holder, game))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.main_all_games_item, parent, false)
        // Id of the first view that could not be found
        var missingId = R.id.favCount
        // Views are checked in a fixed order, and missingId is advanced before each lookup so the
        // exception names the first absent view. For example, if gameImage is absent, missingId
        // still holds gameImage when the throw is reached.
        val favCount: TextView? = ViewBindings.findChildViewById(view, R.id.favCount)
        if (favCount != null) {
            missingId = R.id.gameFavIco
            val gameFavIco: ImageView? = ViewBindings.findChildViewById(view, R.id.gameFavIco)
            if (gameFavIco != null) {
                missingId = R.id.gameImage
                val gameImage: ImageView? = ViewBindings.findChildViewById(view, R.id.gameImage)
                if (gameImage != null) {
                    missingId = R.id.gameImageCard
                    val gameImageCard: CardView? = ViewBindings.findChildViewById(view, R.id.gameImageCard)
                    if (gameImageCard != null) {
                        missingId = R.id.gameTitle
                        val gameTitle: TextView? = ViewBindings.findChildViewById(view, R.id.gameTitle)
                        if (gameTitle != null) {
                            missingId = R.id.playBtn
                            val playBtn: Button? = ViewBindings.findChildViewById(view, R.id.playBtn)
                            if (playBtn != null) {
                                // The inflated root must be a ConstraintLayout; any other root
                                // type throws ClassCastException here.
                                val layout = view as ConstraintLayout
                                val binding = GameItemBinding(
                                    layout, favCount, gameFavIco, gameImage, gameImageCard, gameTitle, playBtn
                                )
                                return GameViewHolder(onItemClick, binding)
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Keeps the adapter's item click function together with the binding built in
     * onCreateViewHolder.
     */
    class GameViewHolder(
        val click: (GameItem) -> Unit,
        val binding: GameItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
