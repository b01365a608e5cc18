package app.screens

import android.app.Activity

/**
 * Shows a StartApp ad only when the preceding ad reports that it was not shown.
 */
class ShowStartAppCallback(private val activity: Activity) : (Boolean) -> Unit {
    override fun invoke(shown: Boolean) {
        if (!shown) {

            AdManager.showStartAppAd(activity)
        }
    }
}
