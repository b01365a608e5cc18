/*
 * Shows GameItem entries as cards with an image and a title, and the whole card is the click
 * target. The games list is set from outside and read on bind. View creation checks the image view
 * and then the title view, throws with the first missing id, and wraps the CardView root in a
 * binding.
 */
package app.screens

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.squid.game.roblox.R
import com.squareup.picasso.Picasso
import databinding.MainPopularItemBinding
import model.GameItem

class PopularGameAdapter(
    val onItemClick: (GameItem) -> Unit
) : RecyclerView.Adapter<PopularGameAdapter.PopularGameViewHolder>() {

    /**
     * Assigning a new list does not refresh the RecyclerView by itself; a notify call is still
     * needed.
     */
    @JvmField
    var games: List<GameItem> = emptyList()

    override fun getItemCount(): Int = games.size

    override fun onBindViewHolder(holder: PopularGameViewHolder, position: Int) {
        val game = games[position]
        holder.binding.gameTitle.text = game.title

        // An empty URL cancels any Picasso load left from the holder's previous item and clears
        // the image, so a recycled card shows no stale picture.
        if (game.imageUrl.isNotEmpty()) {
            Picasso.get().load(game.imageUrl).into(holder.binding.gameImage, null)
        } else {
            Picasso.get().cancelRequest(holder.binding.gameImage)
            holder.binding.gameImage.setImageDrawable(null)
        }
        holder.binding.root.setOnClickListener(PopularGameClickListener(holder, game))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopularGameViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.main_popular_item, parent, false)
        // Id of the first view that could not be found
        var missingId = R.id.gameImage
        val gameImage: ImageView? = ViewBindings.findChildViewById(view, R.id.gameImage)
        if (gameImage != null) {
            missingId = R.id.gameTitle
            val gameTitle: TextView? = ViewBindings.findChildViewById(view, R.id.gameTitle)
            if (gameTitle != null) {
                // The inflated root must be a CardView, otherwise this cast throws
                // ClassCastException.
                val card = view as CardView
                return PopularGameViewHolder(onItemClick, MainPopularItemBinding(card, gameImage, gameTitle))
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class PopularGameViewHolder(
        val click: (GameItem) -> Unit,
        val binding: MainPopularItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
