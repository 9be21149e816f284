/*
 * Callback that receives a mic seat's new state, which may be null.
 */
package mic

import com.lanlatix.alrivio.module.room.data.MicSeatInfo

interface MicSeatListener {
    fun onSeatUpdated(seat: MicSeatInfo?)
}
