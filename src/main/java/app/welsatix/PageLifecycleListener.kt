/*
 * Callbacks for fragment visibility changes and activity pause and resume, registered through
 * LifecycleListenerRegistry.
 */
package app.welsatix

import android.app.Activity
import androidx.fragment.app.Fragment

interface PageLifecycleListener {
    fun onFragmentVisible(fragment: Fragment)
    fun onFragmentHidden(fragment: Fragment)
    fun onActivityPaused(activity: Activity)
    fun onActivityResumed(activity: Activity)
}
