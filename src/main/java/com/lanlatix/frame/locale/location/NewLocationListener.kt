/*
 * Wraps a caller's listener so that a single fix or error ends a fresh-location request. Each
 * callback cancels the pending timeout, unregisters itself from the manager, stops updates, and
 * then forwards to the wrapped listener.
 */
package com.lanlatix.frame.locale.location

import android.location.Location
import com.lanlatix.frame.util.removeFromUiThread
import error.AppError
import java.util.concurrent.atomic.AtomicReference

class NewLocationListener(
    private val timeoutRunnableRef: AtomicReference<Runnable?>,
    private val manager: LocationManager,
    private val listener: LocationListener2,
) : LocationListener2 {
    override fun onLocationReceived(location: Location) {
        // The reference is null only before the closure stores its runnable, and then there is no
        // timeout to cancel.
        timeoutRunnableRef.get()?.let { removeFromUiThread(it) }
        manager.listeners.remove(this)
        manager.stopLocationUpdates()
        listener.onLocationReceived(location)
    }

    override fun onLocationError(error: AppError) {
        timeoutRunnableRef.get()?.let { removeFromUiThread(it) }
        manager.listeners.remove(this)
        manager.stopLocationUpdates()
        listener.onLocationError(error)
    }
}
