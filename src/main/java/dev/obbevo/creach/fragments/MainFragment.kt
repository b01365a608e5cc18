package dev.obbevo.creach.fragments

import a2.h_2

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

import app.data.GameItem
import app.loading.GameRepository
import app.screens.AdManager
import app.screens.GameListAdapter
import app.screens.PopularGameAdapter
import app.screens.SelectedGameHolder
import app.screens.ShowStartAppCallback
import app.squid.game.roblox.R

import databinding.FragmentMainBinding

import e.j_2

import listeners.BannerLayoutListener
import listeners.GameListObserver
import listeners.RateAppObserver

import x5.e_2

class MainFragment : Fragment() {
    // Ручной bind разметки fragment_main
    private val binding: FragmentMainBinding by lazy {
        val view = q().inflate(R.layout.fragment_main, null, false)
        var id = R.id.allGamesProgress
        missingId@ do {
            val allGamesProgress = j_2.c(view, id) as ProgressBar? ?: break@missingId
            id = R.id.allGamesRv
            val allGamesRv = j_2.c(view, id) as RecyclerView? ?: break@missingId
            id = R.id.allTitle
            val allTitle = j_2.c(view, id) as TextView? ?: break@missingId
            id = R.id.frameBanner
            val frameBanner = j_2.c(view, id) as FrameLayout? ?: break@missingId
            id = R.id.popularProgress
            val popularProgress = j_2.c(view, id) as ProgressBar? ?: break@missingId
            id = R.id.popularRv
            val popularRv = j_2.c(view, id) as RecyclerView? ?: break@missingId
            id = R.id.popularTitle
            val popularTitle = j_2.c(view, id) as TextView? ?: break@missingId
            id = R.id.topLogo
            val topLogo = j_2.c(view, id) as ImageView? ?: break@missingId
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
        val frame = h_2(b0())
        binding.frameBanner.addView(frame)
        val markupListener = e_2()
        binding.frameBanner.viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(markupListener, frame, this))

        // Прорисовываем два списка игр на главной
        val popularAdapter = PopularGameAdapter { openGame(it) }
        val gameAdapter = GameListAdapter { openGame(it) }
        binding.allGamesRv.adapter = gameAdapter
        binding.popularRv.adapter = popularAdapter

        val gamesOwner = W ?: throw IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()")
        GameRepository.gamesLiveData.observe(gamesOwner, GameListObserver( gameAdapter, this, popularAdapter))

        // Показываем/скрываем лоадер списков игр
        val loadingOwner = W ?: throw IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()")
        GameRepository.loadingLiveData.observe(loadingOwner, RateAppObserver( this))

        return binding.root
    }

    companion object {
        @JvmField
        var rateToggle: Boolean = false
    }

    // Метод для открытия экрана игры
    fun openGame(game: GameItem) {
        rateToggle = !rateToggle

        if (rateToggle && !RateAppFragment.appRated) {
            // Если текущий клик в очереди - переход на экран оценки приложения
            NavHostFragment.findNavController(this).navigate(R.id.rateAppFragment)
        }
        else {
            // Если текущий клик не в очереди - крутим рекламу и переходим на Game Screen
            val cx = b0()

            // Реализация Ad через инстанс AdManager
            AdManager.isInterstitialShowing = !AdManager.isInterstitialShowing
            if (AdManager.isInterstitialShowing) {
                AdManager.showInterstitial(cx, ShowStartAppCallback(cx))
            }

            SelectedGameHolder.selectedGame = game
            NavHostFragment.findNavController(this).navigate(R.id.gameFragment)


        }
    }
}
