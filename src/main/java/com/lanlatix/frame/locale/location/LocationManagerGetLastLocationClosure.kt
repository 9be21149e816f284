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
            // Success, failure and cancel each report once through the listener.
            manager.locationClient!!.lastLocation.addOnSuccessListener(LastLocationResultHandler(listener))
                .addOnFailureListener { listener.onLocationError(LocationFailedError(it)) }
                .addOnCanceledListener { listener.onLocationError(LocationCancelError()) }
            // The timeout is never cancelled, so it fires after 15 seconds even when a result or
            // error was already delivered.
            postOnUiThreadDelayed({
                listener.onLocationError(LocationTimeoutError())
            }, 15000)
        } else {
            listener.onLocationError(PermissionNoGrantError())
        }
    }
}
