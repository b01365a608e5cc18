/*
 * Keeps one cached interstitial and one app-open ad in shared state, loads them with the Google
 * Mobile Ads SDK and shows them with callbacks that report whether an ad was displayed. When a
 * shown ad is dismissed, its slot is cleared and a new load starts, so a later call can usually
 * find an ad ready. A failed show only clears the slot. isShowingAd stops overlapping shows, and
 * showStartAppAd is the fallback used by the callback classes when no Google ad appears.
 */
package app.screens

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.widget.FrameLayout
import app.squid.game.roblox.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.startapp.sdk.adsbase.StartAppAd
import java.util.Date

object AdManager {

    /**
     * Epoch milliseconds at which the current open ad loaded. It is reset to 0 after a failed
     * load.
     */
    var loadTime: Long = 0
    @JvmField
    var isInterstitialShowing = false
    /**
     * Becomes true once a full-screen ad has appeared and false again on dismissal. While it is
     * true, both show methods return without invoking their callback.
     */
    var isShowingAd = false
    var appOpenAd: AppOpenAd? = null
    var interstitialAd: InterstitialAd? = null

    @JvmStatic
    val adRequest: AdRequest by lazy { AdRequest.Builder().build() }


    @JvmStatic
    fun getAdaptiveBannerSize(activity: Activity, adContainer: FrameLayout): AdSize {

        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        var widthPixels = adContainer.width.toFloat()
        // The container reports a width of 0 before layout, so the screen width is used instead.
        if (widthPixels == 0f) {
            widthPixels = outMetrics.widthPixels.toFloat()
        }
        val density = outMetrics.density

        // Converts pixels to dp. For example, 1080 px at density 2.75 gives 392.7, which is
        // truncated to 392 dp.
        val adWidth = (widthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    /**
     * Valid only if an ad is cached and was loaded less than four hours ago. For example, an ad
     * loaded 3 h 59 min ago is valid, but one loaded exactly 14,400,000 ms ago is not.
     */
    fun isOpenAdValid(): Boolean {
        if (appOpenAd == null) {
            return false
        }

        val dateDifference = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000

        // An open ad is only used within four hours of loading
        return dateDifference < (numMilliSecondsPerHour * 4)
    }

    /**
     * Calls back true at once if an interstitial is already cached. Otherwise it loads one using
     * the ad unit id from a string resource and reports the result.
     */
    fun loadInterstitial(context: Context, onAdLoaded: (Boolean) -> Unit) {
        if (interstitialAd != null) {
            onAdLoaded.invoke(true)
        } else {
            InterstitialAd.load(
                context,
                context.getString(R.string.main_inter),
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        interstitialAd = null
                        onAdLoaded.invoke(false)
                    }

                    override fun onAdLoaded(ad: InterstitialAd) {
                        interstitialAd = ad
                        onAdLoaded.invoke(true)
                    }
                })
        }
    }

    /**
     * Reuses the cached open ad only while isOpenAdValid holds. An ad that is missing or too old
     * is replaced by a new load.
     */
    fun loadOpenAd(context: Context, onAdLoaded: (Boolean) -> Unit) {
        if (isOpenAdValid()) {
            onAdLoaded.invoke(true)
        } else {
            // 1 = portrait orientation
            AppOpenAd.load(
                context,
                context.getString(R.string.main_open),
                adRequest,
                1,
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        appOpenAd = null
                        loadTime = 0
                        onAdLoaded.invoke(false)
                    }

                    override fun onAdLoaded(ad: AppOpenAd) {
                        appOpenAd = ad
                        loadTime = Date().time
                        onAdLoaded.invoke(true)
                    }
                })
        }
    }

    /**
     * Clears both showing flags right after requesting the StartApp ad, without waiting for it to
     * close.
     */
    fun showStartAppAd(context: Context) {
        StartAppAd.showAd(context)
        isInterstitialShowing = false
        isShowingAd = false
    }

    /**
     * With no cached interstitial, it starts a background load and reports false so the caller can
     * fall back. Nothing is shown during that call.
     */
    @JvmStatic
    fun showInterstitial(activity: Activity, onAdClosed: (Boolean) -> Unit) {
        if (isShowingAd) {
            return
        }

        if (interstitialAd == null) {
            loadInterstitial(activity) {}
            onAdClosed.invoke(false)
            return
        }

        // The callback is set before show so that dismissal and show failure both reach
        // onAdClosed.
        interstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                isShowingAd = false
                isInterstitialShowing = false

                // Clearing the slot first makes loadInterstitial fetch a fresh ad instead of
                // returning true for the used one.
                interstitialAd = null
                loadInterstitial(activity) {}

                onAdClosed.invoke(true)
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                interstitialAd = null

                onAdClosed.invoke(false)
            }

            override fun onAdShowedFullScreenContent() {
                isShowingAd = true
            }
        }
        interstitialAd!!.show(activity)
    }

    /**
     * Validity is checked before the showing flag. So a missing or expired ad reports false and
     * triggers a reload even while another ad is on screen.
     */
    fun showOpenAd(activity: Activity, onAdClosed: (Boolean) -> Unit) {

        if (!isOpenAdValid()) {
            onAdClosed.invoke(false)
            loadOpenAd(activity) {}
            return
        }

        if (isShowingAd) {
            return
        }

        appOpenAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {

            override fun onAdDismissedFullScreenContent() {
                isShowingAd = false
                // Nulling the ad makes isOpenAdValid false, so loadOpenAd fetches a new ad instead
                // of reusing this one.
                appOpenAd = null
                loadOpenAd(activity) {}
                onAdClosed.invoke(true)
            }


            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                appOpenAd = null
                onAdClosed.invoke(false)
            }

            override fun onAdShowedFullScreenContent() {
                isShowingAd = true
            }
        }
        appOpenAd!!.show(activity)
    }
}
