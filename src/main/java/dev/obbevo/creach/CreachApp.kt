package dev.obbevo.creach

import a3.kq
import a3.ng
import a3.nh
import a3.sh

import android.app.ActivityManager
import android.app.Application
import android.os.RemoteException

import app.ads.AdsInitListener
import app.squid.game.roblox.R

import com.google.android.gms.internal.ads.f7
import com.google.android.gms.internal.ads.g7
import com.google.android.gms.internal.ads.hg
import com.google.android.gms.internal.ads.pa
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig

import dev.obbevo.creach.util.AppOpenUtil

import i2.n_2

import java.util.Objects

import y2.b_2

class CreachApp : Application() {
    override fun onCreate() {
        super.onCreate()

        val yandexCfg = YandexMetricaConfig.newConfigBuilder(getString(R.string.main_metrika)).build()
        YandexMetrica.activate(applicationContext, yandexCfg)
        YandexMetrica.enableActivityAutoTracking(this)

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
            StartAppSDK.setTestAdsEnabled(initFlag != 0)

            // Инит гугл реклама
            val initListener = AdsInitListener
            val settings = g7.a()
            synchronized(settings.b) {
                if (settings.d) {
                    g7.a().a.add(initListener)
                } else if (settings.e) {
                    initListener.a(settings.c())
                } else {
                    settings.d = true
                    g7.a().a.add(initListener)
                    try {
                        if (hg.c == null) {
                            hg.c = hg(17)
                        }
                        hg.c.r(this, null)
                        settings.d(this)
                        settings.c.r2(f7(settings))
                        settings.c.J3(pa())
                        settings.c.h()
                        settings.c.q1(null, b_2(null))
                        Objects.requireNonNull(settings.f)
                        Objects.requireNonNull(settings.f)
                        sh.a(this)
                        val flag: nh<Boolean> = sh.j3
                        if (!ng.d.c.a(flag) && !settings.b().endsWith("0")) {
                            androidx.lifecycle.b_2.g("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.")
                            settings.g = hg(settings)
                            kq.b.post(n_2(settings, initListener))
                        }
                    } catch (e: RemoteException) {
                        androidx.lifecycle.b_2.k("MobileAdsSettingManager initialization failed", e)
                    }
                }
            }

            AppOpenUtil(this)

        }


    }

    companion object {
        const val initFlag: Int = 0
    }
}
