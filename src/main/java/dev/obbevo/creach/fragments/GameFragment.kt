/*
 * Shows the game chosen on the main screen: its title, a scrollable description, the image, the
 * favourite count, a play button and a banner ad. The view is inflated and bound by hand in a lazy
 * property. The game is read from SelectedGameHolder, which the caller must set before navigating
 * here. If nothing is selected, the layout and banner still appear and a toast reports the missing
 * game. Back and play clicks are handled by listener classes that receive this fragment.
 */
package dev.obbevo.creach.fragments

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import app.screens.SelectedGameHolder
import app.squid.game.roblox.R

import com.google.android.gms.ads.AdView
import com.squareup.picasso.Picasso

import databinding.FragmentGameBinding

import androidx.viewbinding.ViewBindings

import listeners.BannerLayoutListener
import listeners.GameActionClickListener
import listeners.RateAppClickListener

import util.BooleanHolder

class GameFragment : Fragment() {
    // Ручной bind разметки fragment_game
    val binding: FragmentGameBinding by lazy {
        // The view is inflated with no parent. The lazy delegate builds the binding once per
        // fragment instance.
        val view = layoutInflater.inflate(R.layout.fragment_game, null, false)
        var id = R.id.backBtn
        // id is updated before each lookup, so when a view is missing the break leaves id naming
        // that view. The do-while(false) runs once and exists only as a break target.
        missingId@ do {
            val backBtn = ViewBindings.findChildViewById<TextView>(view, id) ?: break@missingId
            id = R.id.favCount
            val favCount = ViewBindings.findChildViewById<TextView>(view, id) ?: break@missingId
            id = R.id.frameBanner
            val frameBanner = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: break@missingId
            id = R.id.gameDescription
            val gameDescription = ViewBindings.findChildViewById<TextView>(view, id) ?: break@missingId
            id = R.id.gameFavIco
            val gameFavIco = ViewBindings.findChildViewById<ImageView>(view, id) ?: break@missingId
            id = R.id.gameFavLayout
            val gameFavLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@missingId
            id = R.id.gameImage
            val gameImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: break@missingId
            id = R.id.gameImageCard
            val gameImageCard = ViewBindings.findChildViewById<CardView>(view, id) ?: break@missingId
            id = R.id.gamePlayBtn
            val gamePlayBtn = ViewBindings.findChildViewById<Button>(view, id) ?: break@missingId
            id = R.id.gamePreparing
            val gamePreparing = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@missingId
            id = R.id.gameTitle
            val gameTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: break@missingId
            id = R.id.topLogo
            val topLogo = ViewBindings.findChildViewById<ImageView>(view, id) ?: break@missingId
            // Reached only when all twelve lookups succeed. The root must be a ConstraintLayout,
            // or the cast throws.
            return@lazy FragmentGameBinding(
                view as ConstraintLayout, backBtn, favCount, frameBanner, gameDescription, gameFavIco,
                gameFavLayout, gameImage, gameImageCard, gamePlayBtn, gamePreparing, gameTitle, topLogo
            )
        } while (false)
        // For example, if gameImage is absent, id still holds R.id.gameImage and the message names
        // that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding.backBtn.setOnClickListener(RateAppClickListener(this))

        // Размещаем баннер в FrameLayout
        binding.frameBanner.removeAllViews()
        // removeAllViews drops any banner left from an earlier call before the new AdView is
        // attached. A new BooleanHolder is created on each call and shared only with this
        // listener.
        val adView = AdView(requireActivity())
        binding.frameBanner.addView(adView)

        val initialLayoutComplete = BooleanHolder()
        // The listener receives the holder, the AdView and this fragment, and it is called on
        // every global layout pass of the frame.
        binding.frameBanner.viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(initialLayoutComplete, adView, this))

        // Load Game Data from Holder
        val game = SelectedGameHolder.selectedGame

        if (game != null) {
            binding.gameTitle.text = game.title
            binding.gameDescription.text = game.description
            // ScrollingMovementMethod lets a long description scroll inside the TextView itself.
            binding.gameDescription.movementMethod = ScrollingMovementMethod()
            // Picasso rejects an empty path, so an empty URL is skipped and the layout's own image
            // stays in place.
            if (game.imageUrl.length > 0)
                // With a null callback there is no success or error notice.
                Picasso.get().load(game.imageUrl).into(binding.gameImage, null)
            binding.favCount.text = game.favCount
            // The listener receives both the fragment and the game, so the play action uses the
            // same item shown here.
            binding.gamePlayBtn.setOnClickListener(GameActionClickListener(this@GameFragment, game))
        } else {
            // Если игра не найдена
            Toast.makeText(requireContext(), getString(R.string.game_not_found), Toast.LENGTH_LONG).show()
        }

        return binding.root
    }

    companion object {
        const val defaultFlag: Int = 0
    }
}
