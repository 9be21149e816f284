/*
 * Receives fused-provider location callbacks and fans them out to each registered
 * LocationListener2, while also acting as a lifecycle observer of a FragmentActivity. The
 * fresh-location closure adds listeners to listeners and passes this object as the callback to
 * requestLocationUpdates, so one manager serves every pending request. Because all requests share
 * this one callback, stopLocationUpdates cancels updates for all of them at once.
 */
package com.lanlatix.frame.locale.location

import androidx.annotation.CallSuper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.lanlatix.frame.locale.location.constant.LocationUnAvailableError
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import app.util.ThreadSafeList

class LocationManager : LocationCallback(), LifecycleObserver {
    private var activity: FragmentActivity? = null

    internal var locationClient: FusedLocationProviderClient? = null

    /**
     * Shared with the request closure and NewLocationListener, which add and remove entries.
     */
    internal val listeners = ThreadSafeList<LocationListener2>()

    internal fun stopLocationUpdates() {
        locationClient?.removeLocationUpdates(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @CallSuper
    fun onDestroy() {
        // Unregisters from the activity lifecycle before dropping the reference, so no further
        // lifecycle events reach this observer.
        activity?.lifecycle?.removeObserver(this)
        activity = null
    }

    override fun onLocationAvailability(locationAvailability: LocationAvailability) {
        super.onLocationAvailability(locationAvailability)
        // Only an unavailable state is reported; an available state produces no callback.
        if (!locationAvailability.isLocationAvailable) {
            listeners.forEachItem {
                it.onLocationError(LocationUnAvailableError())
            }
        }
    }

    override fun onLocationResult(locationResult: LocationResult) {
        super.onLocationResult(locationResult)
        // Only the newest fix in a batch is forwarded, and an empty batch notifies nobody.
        locationResult.locations.lastOrNull()?.let { loc ->
            listeners.forEachItem {
                it.onLocationReceived(loc)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    @CallSuper
    fun onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @CallSuper
    fun onResume() {
    }

    companion object
}
