// Stand-in for Yandex Metrica analytics, which is not served here: the members this app calls. It
// sends nothing and logs each call under the tag "YandexMetrica".
package com.yandex.metrica

import android.app.Application
import android.content.Context
import android.util.Log

class YandexMetricaConfig private constructor(val apiKey: String) {
    class Builder(private val apiKey: String) {
        fun build() = YandexMetricaConfig(apiKey)
    }

    companion object {
        fun newConfigBuilder(apiKey: String) = Builder(apiKey)
    }
}

object YandexMetrica {
    fun activate(context: Context, config: YandexMetricaConfig) {
        Log.i("YandexMetrica", "activated")
    }

    /**
     * Registers nothing here, unlike the library, which follows the application's activity
     * lifecycle.
     */
    fun enableActivityAutoTracking(application: Application) {
        Log.i("YandexMetrica", "activity tracking")
    }
}
