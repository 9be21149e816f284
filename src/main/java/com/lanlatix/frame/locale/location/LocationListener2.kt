/*
 * Callback contract for location consumers: either a received fix or an AppError describing why
 * none arrived.
 */
package com.lanlatix.frame.locale.location

import android.location.Location
import com.lanlatix.frame.frame.FrameListener
import error.AppError

interface LocationListener2 : FrameListener {
    fun onLocationReceived(location: Location)
    fun onLocationError(error: AppError)
}
