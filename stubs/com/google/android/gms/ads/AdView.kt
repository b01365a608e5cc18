// Stand-in for Google Mobile Ads' banner view (see Ads.kt): a plain label that a load with an ad
// unit id fills.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.widget.TextView

class AdView(context: Context) : TextView(context) {
    var adUnitId = ""
    var adSize: AdSize? = null

    /** Loads a banner for the request. */
    fun loadAd(request: AdRequest) {
        log("banner load $adUnitId ${adSize?.width}x${adSize?.height}")
        // The request is ignored here, whereas the library's AdView loads the ad that the request
        // describes.
        if (adUnitId.isNotEmpty()) {
            text = "Ad"
            setBackgroundColor(Color.LTGRAY)
        }
    }
}
