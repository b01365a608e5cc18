/*
 * Logs one info line when Mobile Ads reports start-up done, without reading the status it gets;
 * AppTest expects that line exactly once.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/**
 * Hears when Mobile Ads has finished starting.
 */
object AdsInitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        Log.i("AdsInitListener", "Mobile Ads initialized")
    }
}
