/*
 * Runs when the splash's interstitial load ends and decides whether the splash waits on the ad or
 * on its timer.
 */
package listeners

import app.screens.AdManager
import dev.obbevo.creach.fragments.LoadingFragment

/**
 * Shows the splash's interstitial once it has loaded and goes to the main screen when it closes;
 * when none loaded, the splash's timer goes on alone.
 */
class LoadingInterstitialCallback(private val fragment: LoadingFragment) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        // isAdded guards requireActivity, which throws once the splash is detached.
        if (!fragment.isAdded || !loaded) return
        // AppTest shows that with dataReady set, the splash's timer leaves the screen in place and
        // the next resume moves on.
        fragment.dataReady = true
        AdManager.showInterstitial(fragment.requireActivity()) { fragment.navigateToMain() }
    }
}
