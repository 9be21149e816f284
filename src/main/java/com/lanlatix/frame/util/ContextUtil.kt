/*
 * Checks whether a Context is an Activity that can no longer be used. Each check is false for a
 * null or non-Activity context, so such contexts are always treated as usable.
 */
package com.lanlatix.frame.util

import android.app.Activity
import android.content.Context

object ContextUtil {

    fun isActivityDestroyed(context: Context?): Boolean {
        return context is Activity && context.isDestroyed
    }

    fun isActivityFinishing(context: Context?): Boolean {
        return context is Activity && context.isFinishing
    }

    /**
     * 是否为不可使用的Activity，例如已finish或已destroy等
     */
    fun isActivityUnusable(context: Context?): Boolean {
        // The checks short-circuit in this order, so a missing application decides the result
        // before the finishing or destroyed state is read.
        return hasNoApplication(context) ||
                isActivityFinishing(context) ||
                isActivityDestroyed(context)
    }

    fun hasNoApplication(context: Context?): Boolean {
        // Compares by identity, so it is true only when the Activity has no Application attached
        // yet.
        return context is Activity && context.application === null
    }

}
