/*
 * Handles the permission result for a one-shot last-known-location read. With permission, it
 * queries the fused client, routes success, failure and cancellation to the listener, and
 * schedules a 15-second completion check. Without permission, it reports PermissionNoGrantError.
 */
package com.lanlatix.frame.locale.location

import com.lanlatix.frame.base.PermissionNoGrantError
import com.lanlatix.frame.locale.location.constant.LocationCancelError
import com.lanlatix.frame.locale.location.constant.LocationFailedError
import com.lanlatix.frame.locale.location.constant.LocationTimeoutError
import com.lanlatix.frame.util.postOnUiThreadDelayed

internal class LocationManagerGetLastLocationClosure(
    private val manager: LocationManager,
    private val listener: LocationListener2,
) : (Boolean) -> Unit {
    override fun invoke(hasPermission: Boolean) {
        if (hasPermission) {
            // Requires locationClient to be set before this runs; a null client throws here.
            val task = manager.locationClient!!.lastLocation
            task.addOnSuccessListener(LastLocationResultHandler(listener))
                .addOnFailureListener { listener.onLocationError(LocationFailedError(it)) }
                .addOnCanceledListener { listener.onLocationError(LocationCancelError()) }
            // The timeout reports only when no result or error was delivered within 15 seconds.
            postOnUiThreadDelayed({
                // The check only reads isComplete and does not cancel the task, so a result
                // arriving after the timeout error is still delivered by the listeners above.
                if (!task.isComplete) {
                    listener.onLocationError(LocationTimeoutError())
                }
            }, 15000)
        } else {
            listener.onLocationError(PermissionNoGrantError())
        }
    }
}
