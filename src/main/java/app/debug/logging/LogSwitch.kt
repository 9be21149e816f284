/*
 * Holds a shared logging flag that only enable() sets and nothing here clears.
 */
package app.debug.logging

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object LogSwitch {

    var enabled = false
    val TAG = LogSwitch::class.java.canonicalName

    @JvmStatic
    fun enable() {
        enabled = true
    }
}
