/*
 * Keeps one debug label over the resumed activity's content view and refreshes it every second on
 * the main thread. install registers the lifecycle callbacks once. show sets showing and attaches
 * to the current top activity; from then on each resumed activity gets a fresh label and each
 * paused one loses it. attach always detaches first, so at most one label and one refresh loop
 * exist at a time.
 */
package com.lanlatix.frame.debug.floatkit

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.lanlatix.frame.debug.datasource.performanceDataController
import com.lanlatix.frame.util.AppUtil

/**
 * The performance float: one small label over the resumed activity with the RAM, fps, CPU, thread
 * and traffic readings of [performanceDataController], refreshed once a second. A tap on it runs
 * the listener given to [setOnFloatClick].
 */
class FloatKitManager {
    /**
     * Guards the registration, so repeated install calls do not register the callbacks twice.
     */
    private var installed = false
    private var showing = false
    private var onFloatClick: (() -> Unit)? = null
    private var label: TextView? = null
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Reads the controller again on each tick and reposts itself. Only detach's removeCallbacks
     * ends the loop.
     */
    private val refresh = object : Runnable {
        override fun run() {
            val data = performanceDataController
            label?.text = "RAM ${data.name}  FPS ${data.description}  CPU ${data.subtitle}  T ${data.id}  ${data.url}"
            handler.postDelayed(this, 1_000)
        }
    }

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            // While hidden, a resume attaches nothing, so hide() holds across activity switches.
            if (showing) attach(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            // Runs whether or not the float shows. With nothing attached, it only clears a pending
            // refresh.
            detach()
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * Registers for activity changes once; [showNow] shows the float right away.
     */
    fun install(application: Application, showNow: Boolean) {
        if (!installed) {
            installed = true
            application.registerActivityLifecycleCallbacks(callbacks)
        }
        if (showNow) show()
    }

    fun setOnFloatClick(listener: () -> Unit) {
        onFloatClick = listener
    }

    fun show() {
        showing = true
        // When no top activity is known, the float appears at the next onActivityResumed.
        AppUtil.getTopActivity()?.let { attach(it) }
    }

    fun hide() {
        showing = false
        detach()
    }

    private fun attach(activity: Activity) {
        detach()
        // Without a content view, nothing is attached and the refresh loop stays off.
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val view = TextView(activity).apply {
            setBackgroundColor(Color.parseColor("#B3000000"))
            setTextColor(Color.WHITE)
            textSize = 10f
            setPadding(12, 6, 12, 6)
            setOnClickListener { onFloatClick?.invoke() }
        }
        content.addView(
            view,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP or Gravity.END
            )
        )
        label = view
        // The first tick runs right away and fills the empty label.
        handler.post(refresh)
    }

    private fun detach() {
        handler.removeCallbacks(refresh)
        label?.let { (it.parent as? ViewGroup)?.removeView(it) }
        label = null
    }
}

/**
 * The one instance that floatKitManager() returns, built on its first call.
 */
private val floatKit by lazy { FloatKitManager() }

fun floatKitManager(): FloatKitManager = floatKit
