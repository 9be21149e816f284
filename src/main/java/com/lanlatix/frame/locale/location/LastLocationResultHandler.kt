/*
 * Turns a nullable last-known location into listener callbacks, reporting a null result as
 * LocationNullError rather than passing null along.
 */
package com.lanlatix.frame.locale.location

import android.location.Location
import com.lanlatix.frame.locale.location.constant.LocationNullError

internal class LastLocationResultHandler(
    private val listener: LocationListener2,
) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        if (location != null) {
            listener.onLocationReceived(location)
        } else {
            listener.onLocationError(LocationNullError())
        }
    }
}
