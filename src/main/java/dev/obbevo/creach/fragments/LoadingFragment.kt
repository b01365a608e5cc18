/*
 * Holds the splash screen for a fixed time while an app-open ad is requested, then moves to the
 * main screen and removes itself from the back stack. Two flags coordinate this. The timer sets
 * timerDone, and dataReady, which is set from outside, stops the timer from navigating. onResume
 * navigates when the timer finished while the fragment was away.
 */
package dev.obbevo.creach.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment

import app.screens.AdManager
import app.squid.game.roblox.R

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import listeners.LoadingInterstitialCallback
import listeners.LoadingOpenAdCallback

class LoadingFragment: Fragment() {

    var timerDone = false
    var dataReady = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Стартуем таймер загрузочного экрана
        lifecycleScope.launch {
            // The delay is 9500 ms. lifecycleScope cancels this coroutine if the fragment is
            // destroyed first.
            delay(9500L)
            timerDone = true
            if (!dataReady) {
                navigateToMain()
            }
        }

        // Грузим OpenAd
        val openAdCallback = LoadingOpenAdCallback(this)
        AdManager.loadOpenAd(requireContext(), openAdCallback)

        return inflater.inflate(R.layout.fragment_loading, container, false)
    }

    // Метод для перехода на главную страницу
    fun navigateToMain() {
        // Returns early once the fragment is no longer added, so a late timer or callback does
        // nothing.
        if (!isAdded) return
        // Popping loadingFragment inclusively before navigating means Back from the main screen
        // does not return to the splash.
        NavHostFragment.findNavController(this).popBackStack(R.id.loadingFragment, true)
        NavHostFragment.findNavController(this).navigate(R.id.mainFragment)
    }

    override fun onResume() {
        super.onResume()
        if (timerDone) {
            navigateToMain()
        }
    }

    companion object {
        const val defaultFlag: Int = 0
        fun observeLoading(fragment: LoadingFragment) {
            // Requests an interstitial with a callback bound to the fragment. requireContext
            // throws if the fragment is detached.
            AdManager.loadInterstitial(fragment.requireContext(), LoadingInterstitialCallback(fragment))
        }
    }
}
