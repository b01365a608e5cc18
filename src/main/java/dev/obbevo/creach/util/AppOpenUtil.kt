/*
 * Counts started activities to tell a return from the background apart from moving between
 * activities or rotating. A drop to zero outside a configuration change marks the background; the
 * next start from zero clears the mark and shows an open ad on that activity. inBackground starts
 * false, so the very first start shows no ad here.
 */
package dev.obbevo.creach.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.screens.AdManager
import app.screens.ShowInterstitialCallback

/**
 * Shows the open ad on the current activity each time the app comes back to the foreground.
 */
class AppOpenUtil(application: Application) : Application.ActivityLifecycleCallbacks {
    private var startedActivities = 0
    private var inBackground = false

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        // Opening B from A starts B before A stops, so the count goes 1, 2, 1 and never reaches
        // zero, and no ad shows.
        if (startedActivities++ == 0 && inBackground) {
            inBackground = false
            AdManager.showOpenAd(activity, ShowInterstitialCallback(activity))
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // On rotation the old activity stops with isChangingConfigurations true, so the count's
        // brief drop to zero leaves inBackground false.
        if (--startedActivities == 0 && !activity.isChangingConfigurations) {
            inBackground = true
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
