package y0

import android.app.Activity
import android.view.View
import viewutil.ViewVisibilityUtils

/**
 * The activity this view is attached in, or null.
 */
fun View.getAttachActivity(): Activity? = ViewVisibilityUtils.findActivity(this)
