/*
 * Exposes an active flag, ready and busy LiveData streams, and an enabled update returning
 * Result2.
 */
package app.state2

import androidx.lifecycle.LiveData
import app.settings.Result2

interface ToggleStateSource {
    val isActive: Boolean
    fun observeReady(): LiveData<Boolean>
    fun observeBusy(): LiveData<Boolean>
    fun updateEnabled(enabled: Boolean): LiveData<Result2<Boolean>>
}
