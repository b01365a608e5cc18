// Stand-in for Google Mobile Ads, which is not served here: the members this app calls and no
// more. It reaches no network: a load with an ad unit id fills on the main thread and one with an
// empty id fails; a shown full-screen ad reports shown, then dismissed. Each step is logged under
// the tag "MobileAds".
package com.google.android.gms.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

internal fun log(message: String) = Log.i("MobileAds", message)

internal fun onMain(block: () -> Unit) = Handler(Looper.getMainLooper()).post(block)

object MobileAds {
    /** Loads fill while this is true; only a test sets it false, to have every load fail. */
    @JvmField
    var fill = true

    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        log("initialize")
        onMain { listener.onInitializationComplete(object : InitializationStatus {}) }
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        /**
         * The height is fixed at 50, whereas the library derives an adaptive banner's height from
         * the width and the screen.
         */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) =
            AdSize(width, 50)
    }
}

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)

abstract class AdLoadCallback<T> {
    open fun onAdLoaded(ad: T) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(error: AdError) {}
    open fun onAdShowedFullScreenContent() {}
}

/** What the stand-in's app-open and interstitial ads share. */
abstract class FullScreenAd(private val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun show(activity: Activity) {
        log("show $adUnitId")
        val callback = fullScreenContentCallback
        callback?.onAdShowedFullScreenContent()
        onMain {
            log("dismissed $adUnitId")
            callback?.onAdDismissedFullScreenContent()
        }
    }

    internal companion object {
        fun <T> load(adUnitId: String, callback: AdLoadCallback<T>, ad: (String) -> T) {
            log("load $adUnitId")
            // Every failure gets the same error, whereas the library reports different codes for
            // different causes.
            onMain {
                if (MobileAds.fill && adUnitId.isNotEmpty()) {
                    log("loaded $adUnitId")
                    callback.onAdLoaded(ad(adUnitId))
                } else {
                    log("no fill $adUnitId")
                    callback.onAdFailedToLoad(LoadAdError(3, "No fill"))
                }
            }
        }
    }
}
