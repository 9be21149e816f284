package com.lanlatix.frame.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Activity state checks for code that holds a context and must not touch a dead screen.
 */
object ActivityUtils {

    /**
     * The activity behind [context], unwrapping context wrappers; null when there is none.
     */
    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        var ctx = context
        while (ctx is ContextWrapper) {
            if (ctx is Activity) {
                return ctx
            }
            ctx = ctx.baseContext
        }
        return null
    }

    /**
     * True for a null context and for an activity that is finishing or destroyed; a context with
     * no activity behind it counts as alive.
     */
    @JvmStatic
    fun isFinishingOrDestroyed(context: Context?): Boolean {
        if (context == null) {
            return true
        }
        val activity = findActivity(context) ?: return false
        return activity.isFinishing || activity.isDestroyed
    }

    @JvmStatic
    fun isDestroyed(context: Context?): Boolean {
        if (context == null) {
            return true
        }
        return findActivity(context)?.isDestroyed == true
    }

    /**
     * True for a null context and for an activity that is finishing; a context with no activity
     * behind it counts as alive.
     */
    @JvmStatic
    fun isFinishing(context: Context?): Boolean {
        if (context == null) {
            return true
        }
        return findActivity(context)?.isFinishing == true
    }

    /**
     * Whether [activity] can no longer show anything: missing, finishing or destroyed.
     */
    @JvmStatic
    fun isActivityInvalid(activity: Activity?): Boolean =
        activity == null || activity.isFinishing || activity.isDestroyed

    /**
     * Whether [activity] is the first activity of its task.
     */
    @JvmStatic
    fun isRootActivity(activity: Activity?): Boolean = activity?.isTaskRoot == true
}

/**
 * Whether [activity] can no longer show anything: missing, finishing or destroyed.
 */
fun isActivityInvalid(activity: Activity?): Boolean = ActivityUtils.isActivityInvalid(activity)

/**
 * True once the activity is finishing or destroyed.
 */
fun Activity.isActivityValid(): Boolean = ActivityUtils.isFinishingOrDestroyed(this)
