/*
 * Handles the permission result for a fresh location fix. It wraps the caller's listener in a
 * NewLocationListener, registers it with the manager and arms a 15-second timeout, then starts
 * high-accuracy updates on the main looper. The first fix or error through the wrapper cancels the
 * timeout and stops updates. The timeout instead unregisters the wrapper itself.
 */
package com.lanlatix.frame.locale.location

import android.os.Looper
import com.lanlatix.frame.base.PermissionNoGrantError
import com.lanlatix.frame.locale.location.constant.LocationTimeoutError
import com.lanlatix.frame.util.postOnUiThreadDelayed
import com.google.android.gms.location.LocationRequest
import java.util.concurrent.atomic.AtomicReference

internal class LocationManagerGetNewLocationClosure(
    private val manager: LocationManager,
    private val listener: LocationListener2,
) : (Boolean) -> Unit {
    override fun invoke(hasPermission: Boolean) {
        if (hasPermission) {
            // Breaks a construction cycle: the wrapper must exist before the runnable that removes
            // it, yet it needs that runnable to cancel it, so the reference is filled in
            // afterwards.
            val timeoutRunnableRef = AtomicReference<Runnable?>()
            val newListener = NewLocationListener(timeoutRunnableRef, manager, listener)
            // Registered before updates are requested, so the first callback already has a
            // recipient.
            manager.listeners.add(newListener)
            val timeoutRunnable = Runnable {
                // On timeout the wrapper is unregistered and location updates are stopped.
                manager.listeners.remove(newListener)
                manager.locationClient?.removeLocationUpdates(manager)
                listener.onLocationError(LocationTimeoutError())
            }
            timeoutRunnableRef.set(timeoutRunnable)
            postOnUiThreadDelayed(timeoutRunnable, 15000)

            val locationRequest = LocationRequest.create().apply {
                // The interval is in milliseconds; since the wrapper stops updates on the first
                // fix, it matters only while no fix has arrived.
                interval = 5000
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            }
            manager.locationClient!!.requestLocationUpdates(locationRequest, manager, Looper.getMainLooper())
        } else {
            listener.onLocationError(PermissionNoGrantError())
        }
    }
}
