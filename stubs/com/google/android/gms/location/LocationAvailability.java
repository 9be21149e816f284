// Stand-in for Google Play services' LocationAvailability: whether fused locations can currently be had.
package com.google.android.gms.location;

public final class LocationAvailability {
    private final boolean locationAvailable;

    private LocationAvailability(boolean locationAvailable) {
        this.locationAvailable = locationAvailable;
    }

    public boolean isLocationAvailable() {
        return locationAvailable;
    }
}
