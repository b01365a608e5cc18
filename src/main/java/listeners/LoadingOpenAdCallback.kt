/*
 * Runs when the splash's open-ad load ends and picks the next step: show the ad, or fall back
 * through observeLoading.
 */
package listeners

import app.screens.AdManager
import dev.obbevo.creach.fragments.LoadingFragment

/**
 * Shows the splash's open ad once it has loaded and goes to the main screen when it closes; when
 * none loaded, the splash tries an interstitial instead.
 */
class LoadingOpenAdCallback(private val fragment: LoadingFragment) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        // isAdded guards requireActivity, which throws once the splash is detached.
        if (!fragment.isAdded) return
        if (loaded) {
            fragment.dataReady = true
            AdManager.showOpenAd(fragment.requireActivity()) { fragment.navigateToMain() }
        } else {
            // AppTest sees this fallback as a load of the interstitial unit when no open ad fills.
            LoadingFragment.observeLoading(fragment)
        }
    }
}
