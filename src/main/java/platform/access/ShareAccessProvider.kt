/*
 * Contract for opening a deep link from an activity and observing permission state, both as live
 * results.
 */
package platform.access

import android.app.Activity
import androidx.lifecycle.LiveData
import app.settings.Result2

interface ShareAccessProvider {
    fun requestDeepLink(activity: Activity, deepLink: String, source: String): LiveData<Result2<String>>
    fun getPermissionState(): LiveData<Result2<Boolean>>
}
