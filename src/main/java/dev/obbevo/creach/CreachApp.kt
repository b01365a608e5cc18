/*
 * Sets up the process at startup: it activates analytics with a key from string resources and
 * turns on activity auto-tracking, then configures the ad SDKs and creates the app-open ad helper.
 * Ad setup runs only in the main process. Android calls Application.onCreate once in every process
 * the app starts, so without the check each extra process would initialize ads again. testAdsFlag
 * decides whether test ads are enabled.
 */
package dev.obbevo.creach

import android.app.ActivityManager
import android.app.Application

import app.ads.AdsInitListener
import app.squid.game.roblox.R

import com.google.android.gms.ads.MobileAds
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig

import dev.obbevo.creach.util.AppOpenUtil

class CreachApp : Application() {
    override fun onCreate() {
        super.onCreate()

        val yandexCfg = YandexMetricaConfig.newConfigBuilder(getString(R.string.main_metrika)).build()
        YandexMetrica.activate(applicationContext, yandexCfg)
        YandexMetrica.enableActivityAutoTracking(this)

        // Finds this process's name by matching its pid against ActivityManager's running
        // processes. The result is null when no entry matches, and then the ad block below is
        // skipped.
        val currentProcessName = run {
            val pid = android.os.Process.myPid()
            val manager = this.getSystemService(ACTIVITY_SERVICE) as ActivityManager
            manager.runningAppProcesses.firstOrNull {
                it.pid == pid
            }?.processName
        }

        // Ads initialization
        if (currentProcessName == packageName) {
            StartAppAd.disableSplash()
            // testAdsFlag is 0, so test ads stay off; any non-zero value turns them on.
            StartAppSDK.setTestAdsEnabled(testAdsFlag != 0)

            // Инит гугл реклама
            val initListener = AdsInitListener
            MobileAds.initialize(this, initListener)

            // The instance is not stored, so only what its constructor does takes effect here.
            AppOpenUtil(this)

        }


    }

    companion object {
        const val testAdsFlag: Int = 0
    }
}
