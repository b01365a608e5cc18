// Stand-in for the StartApp SDK, which is not served here: the members this app calls. It shows no
// ad and logs each call under the tag "StartApp".
package com.startapp.sdk.adsbase

import android.content.Context
import android.util.Log

object StartAppAd {
    fun disableSplash() {
        Log.i("StartApp", "splash disabled")
    }

    fun showAd(context: Context) {
        Log.i("StartApp", "ad shown")
    }
}

object StartAppSDK {
    /**
     * The flag is only logged here, whereas the library switches to test ads.
     */
    fun setTestAdsEnabled(enabled: Boolean) {
        Log.i("StartApp", "test ads $enabled")
    }
}
