/*
 * Rescales display metrics so layouts fit a fixed design width: init stores the debug flag, adapts
 * the application's resources, then adapts each activity's resources as the activity is created.
 */
package com.lanlatix.frame.util

import android.app.Activity
import android.app.Application
import android.content.res.Resources
import android.os.Bundle
import app.log2.Logger2

/**
 * Screen adaptation: every activity's density is set so that the screen is [DESIGN_WIDTH_DP] dp
 * wide, the width the layouts are designed for; the user's font scale is kept.
 */
object ScreenAdaptManager {

    private const val DESIGN_WIDTH_DP = 375f

    private var debug = false

    fun init(application: Application, debug: Boolean) {
        this.debug = debug
        adapt(application.resources)
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                adapt(activity.resources)
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    private fun adapt(resources: Resources) {
        val system = Resources.getSystem().displayMetrics
        val metrics = resources.displayMetrics
        // The shorter side, so landscape gets the same density as portrait.
        val width = minOf(metrics.widthPixels, metrics.heightPixels)
        // Skips zero sizes and guards the division by system density below.
        if (width <= 0 || system.density <= 0f) {
            return
        }
        // E.g. 1080 px / 375 = 2.88, so densityDpi is 460; with a system font ratio of 1.15,
        // scaledDensity becomes 3.312.
        val density = width / DESIGN_WIDTH_DP
        metrics.density = density
        // The system's scaledDensity/density ratio is the user's font scale, carried over to the
        // new density.
        metrics.scaledDensity = density * (system.scaledDensity / system.density)
        metrics.densityDpi = (density * 160).toInt()
        if (debug) {
            Logger2.d("tag_screen_adapt", "adapt, width:$width, density:$density")
        }
    }
}
