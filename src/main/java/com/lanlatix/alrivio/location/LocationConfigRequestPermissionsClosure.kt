package com.lanlatix.alrivio.location

/**
 * Forwards the permission request result to [callback].
 */
internal class LocationConfigRequestPermissionsClosure(private val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
    /**
     * Passes the grant result through unchanged; true means the permission was granted.
     */
    override fun invoke(granted: Boolean) {
        callback(granted)
    }
}
