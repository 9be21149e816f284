/*
 * Exposes an integer count as LiveData, with a call that resets it.
 */
package app.room.countdown

import androidx.lifecycle.LiveData

interface RoomCountdownSource {
    fun observeCount(): LiveData<Int>
    fun resetCount()
}
