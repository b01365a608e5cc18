/*
 * Main screen with two game lists, popular and all, under a banner ad. Both lists are filled by
 * observing GameRepository's LiveData with the view lifecycle owner. Tapping an item goes through
 * openGame, which alternates between the rate-app screen and opening the game. Opening a game
 * stores it in SelectedGameHolder before navigating, and GameFragment reads it from there. Two
 * static switches, rateToggle and AdManager.isInterstitialShowing, flip on each relevant click, so
 * prompts and interstitials come on alternate clicks.
 */
package dev.obbevo.creach.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView

import model.GameItem
import app.loading.GameRepository
import app.screens.AdManager
import app.screens.GameListAdapter
import app.screens.PopularGameAdapter
import app.screens.SelectedGameHolder
import app.screens.ShowStartAppCallback
import app.squid.game.roblox.R

import com.google.android.gms.ads.AdView

import databinding.FragmentMainBinding

import androidx.viewbinding.ViewBindings

import listeners.BannerLayoutListener
import listeners.GameListObserver
import listeners.RateAppObserver

import util.BooleanHolder

class MainFragment : Fragment() {
    // Ручной bind разметки fragment_main
    val binding: FragmentMainBinding by lazy {
        val view = layoutInflater.inflate(R.layout.fragment_main, null, false)
        var id = R.id.allGamesProgress
        // As on the game screen, id always names the view being looked up, so a failed lookup
        // reports that exact ID.
        missingId@ do {
            val allGamesProgress = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: break@missingId
            id = R.id.allGamesRv
            val allGamesRv = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: break@missingId
            id = R.id.allTitle
            val allTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: break@missingId
            id = R.id.frameBanner
            val frameBanner = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: break@missingId
            id = R.id.popularProgress
            val popularProgress = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: break@missingId
            id = R.id.popularRv
            val popularRv = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: break@missingId
            id = R.id.popularTitle
            val popularTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: break@missingId
            id = R.id.topLogo
            val topLogo = ViewBindings.findChildViewById<ImageView>(view, id) ?: break@missingId
            // Reached only when all eight views are found. The root must be a ConstraintLayout.
            return@lazy FragmentMainBinding(
                view as ConstraintLayout, allGamesProgress, allGamesRv, allTitle, frameBanner,
                popularProgress, popularRv, popularTitle, topLogo
            )
        } while (false)
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {

        // Размещаем баннер в FrameLayout
        binding.frameBanner.removeAllViews()
        // Same banner setup as the game screen: the frame is cleared, a new AdView is added, and
        // the listener gets a new holder.
        val adView = AdView(requireActivity())
        binding.frameBanner.addView(adView)
        val initialLayoutComplete = BooleanHolder()
        binding.frameBanner.viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(initialLayoutComplete, adView, this))

        // Прорисовываем два списка игр на главной
        val popularAdapter = PopularGameAdapter { openGame(it) }
        // Both adapters send a tapped item to openGame.
        val gameAdapter = GameListAdapter { openGame(it) }
        binding.allGamesRv.adapter = gameAdapter
        binding.popularRv.adapter = popularAdapter

        val gamesOwner = viewLifecycleOwner
        // Observing with viewLifecycleOwner ties the subscription to the view rather than the
        // fragment. The observer is removed when the view is destroyed, so a recreated view does
        // not add duplicates.
        GameRepository.gamesLiveData.observe(gamesOwner, GameListObserver( gameAdapter, this, popularAdapter))

        // Показываем/скрываем лоадер списков игр
        val loadingOwner = viewLifecycleOwner
        // The loading state is handed to an observer that receives only this fragment.
        GameRepository.loadingLiveData.observe(loadingOwner, RateAppObserver( this))

        return binding.root
    }

    companion object {
        /**
         * rateToggle is static, so its alternation carries over when the user leaves this screen
         * and comes back in the same process.
         */
        @JvmField
        var rateToggle: Boolean = false
    }

    // Метод для открытия экрана игры
    fun openGame(game: GameItem) {
        // Example: starting from false, the first click sets true and opens the rate screen if the
        // app is not rated. The second click sets false and opens the game. Once the app is rated,
        // every click opens the game.
        rateToggle = !rateToggle

        if (rateToggle && !RateAppFragment.rated) {
            // Если текущий клик в очереди - переход на экран оценки приложения
            NavHostFragment.findNavController(this).navigate(R.id.rateAppFragment)
        }
        else {
            // Если текущий клик не в очереди - крутим рекламу и переходим на Game Screen
            val activity = requireActivity()

            // Реализация Ad через инстанс AdManager
            AdManager.isInterstitialShowing = !AdManager.isInterstitialShowing
            // The flag flips before the check, so only every other game opening requests an
            // interstitial. The first opening sets true and shows one, the next sets false and
            // skips it. This count is separate from rateToggle.
            if (AdManager.isInterstitialShowing) {
                AdManager.showInterstitial(activity, ShowStartAppCallback(activity))
            }

            // Set before navigating so GameFragment finds the game when it builds its view.
            SelectedGameHolder.selectedGame = game
            NavHostFragment.findNavController(this).navigate(R.id.gameFragment)


        }
    }
}
