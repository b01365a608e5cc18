/*
 * Falls back to a StartApp ad when the Google ad reports that it was not shown.
 */
package app.screens

import android.app.Activity

class DismissAdCallback(private val activity: Activity) : (Boolean) -> Unit {
    override fun invoke(shown: Boolean) {
        if (!shown) {
            AdManager.showStartAppAd(activity)
        }
    }
}
