// Stand-in for Google Mobile Ads' banner view (see ../com/google/android/gms/ads/Ads.kt): a plain
// label that a load with an ad unit id fills.
package ads

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.log

class BannerAdView(context: Context) : TextView(context) {
    var adUnitId = ""
    var adSize: AdSize? = null

    /** Loads a banner for the request. */
    fun a(request: AdRequest) {
        log("banner load $adUnitId ${adSize?.width}x${adSize?.height}")
        if (adUnitId.isNotEmpty()) {
            text = "Ad"
            setBackgroundColor(Color.LTGRAY)
        }
    }
}
