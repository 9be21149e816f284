/*
 * Matches only the activity class's simple name, ignoring its package.
 */
package app.welsatix

import android.app.Activity
import android.text.TextUtils

fun isDebugDetailActivity(activity: Activity) = TextUtils.equals(activity.javaClass.simpleName, "DebugDetailActivity")
