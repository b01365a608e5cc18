package dev.obbevo.creach.fragments

import a2.h_2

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

import com.squareup.picasso.Picasso

import databinding.FragmentGameBinding

import e.j_2

import listeners.BannerLayoutListener
import listeners.GameActionClickListener
import listeners.RateAppClickListener

import x5.e_2

class GameFragment : Fragment() {
    // Ручной bind разметки fragment_game
    private val binding: FragmentGameBinding by lazy {
        val view = q().inflate(R.layout.fragment_game, null, false)
        var id = R.id.backBtn
        missingId@ do {
            val backBtn = j_2.c(view, id) as TextView? ?: break@missingId
            id = R.id.favCount
            val favCount = j_2.c(view, id) as TextView? ?: break@missingId
            id = R.id.frameBanner
            val frameBanner = j_2.c(view, id) as FrameLayout? ?: break@missingId
            id = R.id.gameDescription
            val gameDescription = j_2.c(view, id) as TextView? ?: break@missingId
            id = R.id.gameFavIco
            val gameFavIco = j_2.c(view, id) as ImageView? ?: break@missingId
            id = R.id.gameFavLayout
            val gameFavLayout = j_2.c(view, id) as LinearLayout? ?: break@missingId
            id = R.id.gameImage
            val gameImage = j_2.c(view, id) as ImageView? ?: break@missingId
            id = R.id.gameImageCard
            val gameImageCard = j_2.c(view, id) as CardView? ?: break@missingId
            id = R.id.gamePlayBtn
            val gamePlayBtn = j_2.c(view, id) as Button? ?: break@missingId
            id = R.id.gamePreparing
            val gamePreparing = j_2.c(view, id) as LinearLayout? ?: break@missingId
            id = R.id.gameTitle
            val gameTitle = j_2.c(view, id) as TextView? ?: break@missingId
            id = R.id.topLogo
            val topLogo = j_2.c(view, id) as ImageView? ?: break@missingId
            return@lazy FragmentGameBinding(
                view as ConstraintLayout, backBtn, favCount, frameBanner, gameDescription, gameFavIco,
                gameFavLayout, gameImage, gameImageCard, gamePlayBtn, gamePreparing, gameTitle, topLogo
            )
        } while (false)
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
        val frame = h_2(b0())
        binding.frameBanner.addView(frame)

        val markupListener = e_2()
        binding.frameBanner.viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(markupListener, frame, this))

        // Load Game Data from Holder
        val game = SelectedGameHolder.selectedGame

        if (game != null) {
            binding.gameTitle.text = game.title
            binding.gameDescription.text = game.description
            binding.gameDescription.movementMethod = ScrollingMovementMethod()
            if (game.image.length > 0)
                Picasso.d().load(game.image).into(binding.gameImage, null)
            binding.favCount.text = game.favorites
            binding.gamePlayBtn.setOnClickListener(GameActionClickListener(this@GameFragment, game))
        } else {
            // Если игра не найдена
            Toast.makeText(c0(), B(R.string.game_not_found), Toast.LENGTH_LONG).show()
        }

        return binding.root
    }

    companion object {
        const val defaultFlag: Int = 0
    }
}
