package app.screens

import android.app.Activity

/**
 * When the previous ad was not shown, tries an interstitial, which in turn falls back to StartApp
 * if it also is not shown.
 */
class ShowInterstitialCallback(private val activity: Activity) : (Boolean) -> Unit {
    override fun invoke(shown: Boolean) {
        if (!shown) {

            AdManager.showInterstitial(activity, DismissAdCallback(activity))
        }
    }
}
