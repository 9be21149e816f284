// Stand-in for Google Play services' FusedLocationProviderClient, the fused location provider of Play
// services. Play services is not here and nothing in the app obtains a client, so no location ever arrives.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Looper;
import com.google.android.gms.tasks.Task;

public interface FusedLocationProviderClient {
    Task<Location> getLastLocation();

    Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper);

    Task<Void> removeLocationUpdates(LocationCallback callback);
}
