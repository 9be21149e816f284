/*
 * Provides one shared background handler thread, Play services detection and layout inflation with
 * fallbacks. The handler is built lazily and used for posting, cancelling and direct access.
 * Inflation tries the given context, then the top activity, then the application context. Each
 * attempt refreshes resources and retries once before the next context is tried.
 */
package com.lanlatix.frame.aab.util

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.log2.Logger2
import com.lanlatix.frame.base2.AAB
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.google.android.gms.common.GoogleApiAvailability

internal val debugEnabled: Boolean = false

/**
 * Built on first access, so the thread starts only when something first posts, cancels or asks for
 * the handler.
 */
private val aabHandler by lazy {
    HandlerThread("aab_handle_thread").apply {  start() }.let {
        Handler(it.looper)
    }
}

internal inline fun cancelRunnable(runnable: Runnable) {
    // Removes only pending posts of this same Runnable instance; one already running is not
    // stopped.
    getAabHandler().removeCallbacks(runnable)
}

@JvmName("aabThreadHandler")
internal fun getAabHandler() = aabHandler

// Runs immediately when no delay is requested and the caller is already on the aab thread.
fun postDelayedOnAabThread(runnable: Runnable, delayMillis: Long) {
    // A nonzero delay always posts, even on the aab thread; a zero delay from another thread is
    // queued behind pending messages.
    if (delayMillis == 0L && Looper.myLooper() == getAabHandler().looper) {
        runnable.run()
    } else {
        getAabHandler().postDelayed(runnable, delayMillis)
    }
}

/**
 * Any exception, and any status other than 0 (success), yields false; -1 only makes the comparison
 * fail.
 */
internal inline fun isPlayServicesAvailable(context: Context): Boolean = runCatching {
    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
}.getOrDefault(-1) == 0

internal fun inflateView(context: Context, resource: Int, root: ViewGroup?, attachToRoot: Boolean): View {
    val view = try {
        LayoutInflater.from(context).inflate(resource, root, attachToRoot)
    } catch (e: Exception) {
        null
    }
    // First attempt failed: refresh the context's resources and retry once.
    return view ?: run {
        // The retry is not caught here, so a second failure propagates to the caller.
        ResourceUtil.updateResources(context)
        LayoutInflater.from(context).inflate(resource, root, attachToRoot)
    }
}

/**
 * Returns null only when every context fails; each failure is logged with the hex id, e.g.
 * 0x7f0b0012 logs as 7f0b0012.
 */
fun <X : Context> X?.inflateViewFromAnyContext(resource: Int, root: ViewGroup?, attachToRoot: Boolean): View? {
    var view: View? = null
    if (this != null) {
        try {
            view = inflateView(this, resource, root, attachToRoot)
        } catch (e: Exception) {
            Logger2.e("tag_aab", "Self context inflateView failed. the resId is ${Integer.toHexString(resource)}", e)
        }
    }

    val activity = AppUtil.getTopActivity()
    if (view == null && activity != null) {
        try {
            view = inflateView(activity, resource, root, attachToRoot)
        } catch (e: Exception) {
            Logger2.e("tag_aab", "Activity context inflateView failed. the resId is ${Integer.toHexString(resource)}", e)
        }
    }

    if (view == null) {
        try {
            // Last resort; a null receiver skips straight to the activity and then to this.
            view = inflateView(AAB.getAppContext(), resource, root, attachToRoot)
        } catch (e: Exception) {
            Logger2.e("tag_aab", "Application context inflateView failed. the resId is ${Integer.toHexString(resource)}", e)
        }
    }
    return view
}

/**
 * This build ships every module inside the one APK, so nothing is split-installed and every module
 * counts as installed.
 */
internal fun isSplitInstallDisabled(): Boolean = true

/**
 * A string of the app's resources, formatted with [formatArgs].
 */
fun getString(resId: Int, vararg formatArgs: Any?): String = ResourceUtil.getString(resId, *formatArgs)
