// Stand-in for Google Mobile Ads' initialization types (see ../Ads.kt).
package com.google.android.gms.ads.initialization

/**
 * This has no members, unlike the library's, which reports each adapter's status.
 */
interface InitializationStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
